/*
 * Destination content that ignores its back-stack entry and always renders the stored activity's
 * call screen.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class InitCallDestination(private val activity: MainActivity) : @Composable (NavBackStackEntry) -> Unit {
            @Composable
            override fun invoke(it: NavBackStackEntry) {
                activity.CallScreen()
            }

        }

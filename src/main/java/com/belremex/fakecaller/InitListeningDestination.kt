/*
 * Destination content that ignores its back-stack entry and shows the activity's listening screen,
 * handing it the stored controller for further navigation.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class InitListeningDestination(
    private val activity: MainActivity,
    private val navController: NavHostController
) : @Composable (NavBackStackEntry) -> Unit {
            @Composable
            override fun invoke(it: NavBackStackEntry) {
                activity.ListeningScreen(navController)
            }

        }

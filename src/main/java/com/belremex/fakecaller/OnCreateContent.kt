/*
 * Composable content that only calls the given activity's Init composable.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.Composable

class OnCreateContent(private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        activity.Init()
    }
}

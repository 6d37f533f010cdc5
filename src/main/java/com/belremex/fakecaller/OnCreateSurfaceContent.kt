/*
 * Fills the screen with a Material surface in the theme's background color and shows the fake call
 * screen for the given activity inside it.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun OnCreateSurfaceContent(activity: MainActivity) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        FakeCallScreen(activity)
    }
}

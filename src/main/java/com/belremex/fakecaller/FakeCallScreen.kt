/*
 * Renders the app by invoking the composable lambda that OnCreateContent builds for the activity.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.Composable

/**
 * The app's whole content, rendered through the activity's Init.
 */
@Composable
fun FakeCallScreen(activity: MainActivity) {
    OnCreateContent(activity)()
}

/*
 * Draws a phone-call screen in Compose as a column: caller icon and name at the top, answer and
 * end buttons at the bottom, and a grid of call controls between them only after the call is
 * accepted. The callAccepted state decides which parts are shown: the timer text, the control
 * grid, the accept button and the bottom row's arrangement. Sizes come from screenWidth and
 * screenHeight, which are read as dp values, so each one is capped by both dimensions. Icons and
 * the two call buttons are drawn through composables on the passed MainActivity.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CallScreenContent(
    screenWidth: Float,
    screenHeight: Float,
    activity: MainActivity,
    timeString: String,
    callAccepted: MutableState<Boolean>
) {
    // SpaceBetween pins the caller header to the top and the button row to the bottom. When the
    // control grid is present, it sits between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Half the width, capped at a quarter of the height. For a 400 x 800 screen, min(200, 200)
        // gives 200dp.
        val personIconSize = (0.5f * screenWidth).coerceAtMost(0.25f * screenHeight).dp
        Column (horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            activity.IconHolder(resId = R.drawable.ic_outline_person_24, modifier = Modifier.size(personIconSize))
            Text(text = activity.defaultCallerName, color = Color.White, style = TextStyle(fontSize = 25.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp))
            // The elapsed-time text appears only once the call is accepted.
            if (callAccepted.value) Text(text = timeString, color = Color.White, style = TextStyle(fontSize = 25.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp))
        }

        if (callAccepted.value) {
            val iconContentWidth = 0.9f * screenWidth
            // A third of 90% of the width, capped at an eighth of the height. For 400 x 800,
            // min(120, 100) gives 100dp per control icon.
            val callIconSize = (iconContentWidth / 3).coerceAtMost(0.125f * screenHeight).dp
            Column (horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Row (horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.Top) {
                    activity.IconHolder(resId = R.drawable.ic_baseline_mic_off_24, modifier = Modifier.size(callIconSize))
                    activity.IconHolder(resId = R.drawable.ic_baseline_dialpad_24, modifier = Modifier.size(callIconSize))
                    activity.IconHolder(resId = R.drawable.ic_baseline_volume_up_24, modifier = Modifier.size(callIconSize))
                }
                Row (horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.Top) {
                    activity.IconHolder(resId = R.drawable.ic_baseline_add_ic_call_24, modifier = Modifier.size(callIconSize))
                    activity.IconHolder(resId = R.drawable.ic_baseline_videocam_24, modifier = Modifier.size(callIconSize))
                    activity.IconHolder(resId = R.drawable.ic_outline_pause_24, modifier = Modifier.size(callIconSize))
                }
            }
        }

        // A fifth of the smaller dimension. For 400 x 800, this gives 80dp.
        val callButtonSize = (0.2f * screenWidth).coerceAtMost(0.2f * screenHeight).dp
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (callAccepted.value) Arrangement.Center else Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            activity.EndCallButton(modifier = Modifier.size(callButtonSize))
            if (!callAccepted.value) {
                // Accepting the call marks it as accepted, which shows the timer and call controls
                val onAccept = remember(callAccepted) { AcceptCall(callAccepted) }
                activity.AcceptCallButton(onClick = onAccept, modifier = Modifier.size(callButtonSize))
            }
        }
    }
}

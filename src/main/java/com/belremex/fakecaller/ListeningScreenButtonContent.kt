/*
 * Content for the button that starts or stops listening. The icon and the label both read the
 * shared listening flag, so a change to that state recomposes both together. When the flag is
 * false, it shows a play icon and "Start Listening"; when true, it shows a stop icon and "Stop
 * Listening".
 */
package com.belremex.fakecaller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ListeningScreenButtonContent(private val listening : MutableState<Boolean>) : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(receiver: RowScope) {
            Icon(
                painterResource(
                    if (!listening.value)
                        R.drawable.ic_baseline_play_arrow_24
                    else
                        R.drawable.ic_baseline_stop_24
                ),
                null
            )
            // The fixed 8 dp gap keeps the label apart from the icon.
            Spacer(Modifier.width(8.dp))
            // The large fixed font means the button's width follows the length of the current
            // label.
            Text(
                if (listening.value)
                    "Stop Listening"
                else
                    "Start Listening",
                style = TextStyle(fontSize = 30.sp)
            )
        }
    }

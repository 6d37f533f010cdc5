package com.belremex.fakecaller

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CallDurationTimer(private val callDuration : MutableState<Int>) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(receiver: CoroutineScope) {

            // wait a second before each increment, so the counter ticks once per second
            delay(1000)

            // Never ends on its own; it stops only when its launching scope is cancelled during a
            // delay.
            while (true) {
                callDuration.value = callDuration.value + 1
                delay(1000 /*millis*/)
            }
        }
    }

/*
 * Invoking it sets the given call-accepted state to true; repeated calls change nothing.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.MutableState

class AcceptCall(private val callAccepted : MutableState<Boolean>) : () -> Unit {
        override operator fun invoke() {
            callAccepted.value = true
        }
    }

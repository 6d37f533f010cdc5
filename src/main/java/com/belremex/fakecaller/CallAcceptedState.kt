/*
 * Each invoke returns a new Compose state starting at false, never a shared one.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CallAcceptedState : () -> MutableState<Boolean> {
    override fun invoke() : MutableState<Boolean> {
        return mutableStateOf(false)
    }
}

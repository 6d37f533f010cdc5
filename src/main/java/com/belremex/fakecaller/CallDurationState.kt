/*
 * Each invoke returns a new Compose integer state starting at zero.
 */
package com.belremex.fakecaller

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CallDurationState : () -> MutableState<Int> {
    override fun invoke() : MutableState<Int> {
        return mutableStateOf(0)
    }
}

/*
 * A keyboard-action handler that ignores its action scope and clears the current focus through the
 * stored focus manager.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(receiver: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}

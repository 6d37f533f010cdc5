/*
 * Keeps the tutorial's first list entry as a lambda that a lazy list can reuse.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The tutorial's first item, its text.
 */
object TutorialTextItem {
    /**
     * stringResource reads tutorial_1 at composition time, inside whichever lazy list calls this.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.tutorial_1))
    }
}

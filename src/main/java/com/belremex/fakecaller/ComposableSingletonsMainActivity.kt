package com.belremex.fakecaller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Shared composable content; lambda3 is the tutorial's first item, its text.
 */
object ComposableSingletonsMainActivity {
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.tutorial_1))
    }
}

/*
 * Row content that draws one drawable resource as an icon with no content description, stretched
 * to fill all the space the row gives it.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

class IconHolderContent(private val resId: Int) : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(receiver: RowScope) {
            // The resource id is not checked here, so a bad id fails only when this composes.
            Icon(
                painterResource(resId),
                null,
                // forcing the icon to match the available space
                modifier = Modifier.fillMaxSize()
            )
        }
    }

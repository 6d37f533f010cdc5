/*
 * One lazy-list item for the tutorial. It emits an 8 dp spacer and then the third tutorial image,
 * whose width is the given value in dp and whose height comes from that width.
 */
package com.belremex.fakecaller

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class Tutorial3Item(private val imgWidth : Float) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(receiver: LazyItemScope) {
        Spacer(Modifier.height(8.dp))
        // The height is imgWidth × 0.943 in dp. For example, an imgWidth of 300 gives 300 × 0.943
        // = 282.9 dp tall.
        Image(
            painterResource(R.drawable.ic_tutorial_3),
            null,
            modifier = Modifier.size(
                // height is a fixed fraction of the width
                width = imgWidth.dp,
                height = (imgWidth * 0.943F).dp
            )
        )
    }
}

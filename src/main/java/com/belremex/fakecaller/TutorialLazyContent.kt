package com.belremex.fakecaller

import androidx.compose.foundation.lazy.LazyListScope

class TutorialLazyContent(private val imgWidth : Float) : (LazyListScope) -> Unit {
        override operator fun invoke(receiver: LazyListScope) {
            // Item order sets the list order: the tutorial text first, then tutorial
            // images one to three.
            receiver.item(
                content = TutorialTextItem.content
            )
            receiver.item(
                content = { Tutorial1Item(imgWidth)(this) }
            )
            receiver.item(
                content = { Tutorial2Item(imgWidth)(this) }
            )
            receiver.item(
                content = { Tutorial3Item(imgWidth)(this) }
            )
        }
    }

/*
 * Color constants as packed ARGB hex values, used by the theme's dark and light palettes.
 */
package com.belremex.fakecaller.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

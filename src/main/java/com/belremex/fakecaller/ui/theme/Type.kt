/*
 * Typography for the theme that overrides only body1, using the default font at normal weight and
 * 16 sp, while other text styles keep the Material defaults.
 */
package com.belremex.fakecaller.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val style = TextStyle(
    fontFamily = FontFamily.Default,
    fontWeight = FontWeight.Normal,
    fontSize = 16.sp
)

val Typography = Typography(
    body1 = style
)

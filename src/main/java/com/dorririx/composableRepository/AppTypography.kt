package com.dorririx.composableRepository

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/** The live screens' text face: no Karla font ships, the system sans-serif face stands for it. */
val Karla: FontFamily = FontFamily.SansSerif

class BodyTextStyles(val regular: TextStyle)

class AppTextStyles(val body: BodyTextStyles)

/** The text styles the live screens read; by default the body text is set in [Karla]. */
val AppTypography = staticCompositionLocalOf { AppTextStyles(BodyTextStyles(TextStyle(fontFamily = Karla))) }

package com.dorririx.platform.presentation.compose.theme

import androidx.compose.ui.graphics.Color

/** The live screens' colours: the premium request board's coin strip, light while the coins cover a vote, grey when not. */
object AppTheme {
    val coinBackgroundEnabled = Color(0xFFFFF3C4)
    val coinBackgroundDisabled = Color(0xFFE0E0E0)
}

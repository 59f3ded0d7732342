package com.selrofen.composable.repository.compose

import androidx.compose.ui.graphics.Color

/** The feed's message texts and outlined button (the names they use). */
object ComposeColors {
    val primaryText = Color(0xFFFFFFFF)
    val secondaryText = Color(0xB3FFFFFF)
    val buttonText = Color(0xFFFFFFFF)
    val buttonBorder = Color(0x80FFFFFF)
}

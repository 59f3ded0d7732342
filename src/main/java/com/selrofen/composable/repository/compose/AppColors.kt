package com.selrofen.composable.repository.compose

import androidx.compose.ui.graphics.Color

/** The feed's app colours (the names they use): the nudge's as ARGB values its callers wrap in Color, the rest as colours. */
object AppColors {
    const val nudgeBorderStart = 0xFF8E8E93
    const val nudgeBorderEnd = 0xFF3A3A3C
    const val nudgeBackgroundStart = 0xFF2C2C2E
    const val nudgeBackgroundEnd = 0xFF1C1C1E
    const val nudgeSubtitle = 0xB3FFFFFF
    val border = Color(0x4DFFFFFF)
    val dividerColor = Color(0x1FFFFFFF)
    val miniViewBorder = Color(0x66FFFFFF)
}

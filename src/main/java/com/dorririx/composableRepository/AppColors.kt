package com.dorririx.composableRepository

import androidx.compose.ui.graphics.Color

/** The live screens' named colours: the live badge and the brand's call-to-action colour. */
object AppColors {
    val LiveBadgeColor = Color(0xFFE53935)
    val DorririxBoomerang = Color(0xFF6C3DF4)

    // the live language picker: unselected text and ticks, rules, the sheet
    val colorGray = Color(0xFF9E9E9E)
    val dividerColor = Color(0xFF3A3A3A)
    val pageBackground = Color(0xFF1C1C1E)
}

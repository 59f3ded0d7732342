package com.dorririx.composableRepository

import androidx.compose.ui.graphics.Color

/** The live screens' named colours: the live badge and the brand's call-to-action colour. */
object AppColors {
    val LiveBadgeColor = Color(0xFFE53935)
    val DorririxBoomerang = Color(0xFF6C3DF4)
}

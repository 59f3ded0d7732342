/*
 * Holds the shop's fixed colours as ARGB constants. Every value is fully opaque except the two
 * circle backgrounds, which carry an alpha of 0x99 (about 60%).
 */
package com.shop.common.composable

import androidx.compose.ui.graphics.Color

/** The shop tab's colours. */
object ColorTokens {
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val p = Color(0xFF757575)
    val background = Color(0xFFFFFFFF)
    val textPrimary = Color(0xFF202020)
    val titleColor = Color(0xFF202020)
    val divider = Color(0xFFE0E0E0)
    val outlineColor = Color(0xFFBDBDBD)
    val badgeBackground = Color(0xFFE53935)
    val badgeContent = Color(0xFFFFFFFF)
    /**
     * The 0x99 alpha lets content behind the circle show through.
     */
    val circleDarkBackground = Color(0x99000000)
    val circleLightBackground = Color(0x99FFFFFF)
    val ratingBackground = Color(0xFF2E7D32)
    val ratingPaddingColor = Color(0xFFFFFFFF)
    val ribbonBackground = Color(0xFFE53935)
    val ribbonText = Color(0xFFFFFFFF)
    val timerTitleText = Color(0xFF202020)
}

/** Colours of the onboarding chooser. */
object AppColors {
    /**
     * The chooser's colours are kept apart from the main tokens, so changing ColorTokens leaves
     * them as they are.
     */
    val chooserBackground = Color(0xFFF5F5F5)
    val dividerColor = Color(0xFFE0E0E0)
}

/*
 * Holds fixed Compose colours as 0xAARRGGBB values, where the top byte sets opacity, so the
 * gradient stops run from fully clear to mostly opaque black.
 */
package com.selrofen.composable.repository.compose

import androidx.compose.ui.graphics.Color

/** The feed widgets' colours (the names they use): light text on dark cards. */
object ColorTokens {
    val W = Color(0xFF000000)
    val background = Color(0xFF121212)
    val NeutralWhite = Color(0xFFFFFFFF)
    val NeutralGrey = Color(0xFF5F6368)
    val cardBackgroundColor = Color(0xFF1E1E1E)
    val cardBorderColor = Color(0x33FFFFFF)
    val titleTextColor = Color(0xFFFFFFFF)
    val summaryTextColor = Color(0xB3FFFFFF)
    val gradientStart = Color(0x00000000)
    val gradientMiddle = Color(0x66000000)
    /**
     * Alpha 0xCC is 204 of 255, about 80% opaque black at the gradient's end.
     */
    val gradientEnd = Color(0xCC000000)
    val gradientEdgeColor = Color(0x00000000)
    val gradientCenterColor = Color(0x99000000)
    val toastContainerStart = Color(0xFF2B2B2B)
    val toastContainerEnd = Color(0xFF3C3C3C)
}

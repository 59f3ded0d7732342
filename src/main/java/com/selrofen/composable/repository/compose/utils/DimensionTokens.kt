package com.selrofen.composable.repository.compose.utils

import androidx.compose.ui.unit.dp

/** The feed widgets' sizes, corners and borders (the names they use). */
object DimensionTokens {
    val spacerSmall = 8.dp
    val borderWidth = 1.dp
    val cornerRadius = 12.dp
    val iconSize = 24.dp
    val closeButtonSize = 32.dp
    val profileImageSize = 40.dp
    val nudgeHeight = 56.dp
    val gradientHeight = 120.dp
    val bottomGradientHeight = 160.dp
    val cardHeight = 240.dp
    val mediaHeight = 160.dp
    val miniViewBorderWidth = 1.dp
    val miniViewElevation = 6.dp
}

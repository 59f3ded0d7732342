/*
 * Holds fixed dp paddings and gaps; several names share one value (16.dp for the horizontal and
 * side paddings, 12.dp for vertical and top), so each can change alone.
 */
package com.selrofen.composable.repository.compose.utils

import androidx.compose.ui.unit.dp

/** The feed widgets' paddings and gaps (the names they use). */
object SpacingTokens {
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val horizontal = 16.dp
    val vertical = 12.dp
    val horizontalPadding = 16.dp
    val verticalPadding = 12.dp
    val startPadding = 16.dp
    val endPadding = 16.dp
    val topPadding = 12.dp
    val labelTopPadding = 4.dp
    val titleHorizontalPadding = 12.dp
    val contentSpacing = 8.dp
    val mediaPadding = 8.dp
    val badgePadding = 6.dp
    val closeButtonEndPadding = 12.dp
    val closeButtonBottomPadding = 12.dp
}

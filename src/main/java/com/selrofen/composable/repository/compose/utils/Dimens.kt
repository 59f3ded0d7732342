package com.selrofen.composable.repository.compose.utils

import androidx.compose.ui.unit.dp

/** Spacing of the feed's glance controls. */
object Dimens {
    /** The space on either side of a glance's dislike button. */
    val dislikeHorizontalPadding = 8.dp
}

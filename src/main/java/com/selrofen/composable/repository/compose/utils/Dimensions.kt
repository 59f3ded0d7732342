package com.selrofen.composable.repository.compose.utils

import androidx.compose.ui.unit.dp

/** Sizes of the feed's composed screens. */
object Dimensions {
    /** The space a CTA card leaves below it over a stacked feed. */
    val stackedCardPadding = 16.dp
}

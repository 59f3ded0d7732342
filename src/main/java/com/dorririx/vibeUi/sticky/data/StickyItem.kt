package com.dorririx.vibeUi.sticky.data

/**
 * A sticky on the activity board (written from its callers: the board reads its id, where its interaction
 * places it and how opaque it is, and whether the reaction tooltip shows on it).
 */
data class StickyItem(
    val id: String,
    val interaction: StickyPlacement? = null,
    val showToolTip: Boolean = false
)

/** Where a sticky's interaction sits on the board, in board units from its top-left corner, and its alpha. */
data class StickyPlacement(
    val offsetX: Float?,
    val offsetY: Float?,
    val alpha: Float? = 1f
)

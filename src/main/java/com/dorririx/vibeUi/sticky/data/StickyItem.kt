package com.dorririx.vibeUi.sticky.data

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionOffset
import com.dorririx.lib_vibe_common_api.abstraction.interactions.ReactionCount

/**
 * A sticky on the activity board (written from its callers: the board reads its id, where its interaction
 * places it and how opaque it is, and whether the reaction tooltip shows on it; the sticky list its reactions,
 * whether it is the viewer's own or selected; the board's view what it shows, whether the viewer wrote it and whether
 * it is popular).
 */
data class StickyItem(
    val id: String,
    val interaction: StickyPlacement? = null,
    val showToolTip: Boolean = false,
    val reactionCount: ReactionCount? = null,
    val isOwn: Boolean = false,
    val isSelected: Boolean = false,
    val data: StickyData? = null,
    val isMineSticky: Boolean = false,
    val isPopular: Boolean? = null
) {
    /** Where the sticky sits on the board, which a tap on it centres. */
    val viewState: InteractionOffset?
        get() = interaction?.let { InteractionOffset(it.offsetX, it.offsetY) }
}

/** Where a sticky's interaction sits on the board, in board units from its top-left corner, and its alpha. */
data class StickyPlacement(
    val offsetX: Float?,
    val offsetY: Float?,
    val alpha: Float? = 1f
)

package com.dorririx.lib_vibe_common_api.abstraction.interactions

import com.dorririx.vibeUi.sticky.data.StickyData
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.data.StickyPlacement

/** Who made an interaction: their id, picture and name. */
data class InteractionUser(val id: String, val imageUrl: String?, val name: String?)

/** An interaction's text. */
data class InteractionText(val text: String)

/** An interaction's two colours (ARGB hex, "#AARRGGBB"), the ends of its gradient. */
data class InteractionColor(val start: String, val end: String)

/** Where on the canvas an interaction happened, in board pixels; either may be unknown. */
data class InteractionOffset(val x: Float?, val y: Float?)

/** How many reactions a sticky has. */
data class ReactionCount(val count: Int?)

/**
 * A sticky posted on the vibe, as the board gets it: its id, writer, text and colours, and where on the board it
 * sits (board units; either may be unknown).
 */
data class InteractionEvent(
    val id: String,
    val user: InteractionUser,
    val createdAt: Long,
    val text: InteractionText,
    val colors: InteractionColor,
    val x: Float?,
    val y: Float?,
    val reactionCount: ReactionCount? = null
) {
    fun toStickyItem(): StickyItem =
        StickyItem(id, StickyPlacement(x, y), reactionCount = reactionCount, data = StickyData(user, createdAt, text, colors))
}

/** What a sticky carries (written from `stickyComposable`): its text, and the URLs of its picture or GIF and its audio, if any. */
data class StickyMedia(val text: String?, val mediaUrl: String?, val audio: String? = null)

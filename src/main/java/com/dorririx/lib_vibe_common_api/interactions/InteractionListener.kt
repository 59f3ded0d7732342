package com.dorririx.lib_vibe_common_api.interactions

import com.dorririx.vibeUi.sticky.data.StickyItem

/** The viewer's interactions with the vibe (stickies, reactions), sent while open. */
interface InteractionListener {
    suspend fun open()

    suspend fun close()

    /** The viewer interacted with these stickies (a reaction on them). */
    fun onStickyInteraction(stickies: List<StickyItem>)
}

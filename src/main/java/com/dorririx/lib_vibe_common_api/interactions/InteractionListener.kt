package com.dorririx.lib_vibe_common_api.interactions

/** The viewer's interactions with the vibe (stickies, reactions), sent while open. */
interface InteractionListener {
    suspend fun open()

    suspend fun close()
}

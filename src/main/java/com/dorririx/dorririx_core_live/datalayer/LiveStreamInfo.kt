package com.dorririx.dorririx_core_live.datalayer

/** A stream of the live feed as its views read it: its ids, its player's [uid] and its HLS [streamUrl]. */
data class LiveStreamInfo(
    val id: String?,
    val channelId: String?,
    val streamId: String?,
    val uid: Int?,
    val streamUrl: String?,
)

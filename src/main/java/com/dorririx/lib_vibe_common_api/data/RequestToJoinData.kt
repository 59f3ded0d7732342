package com.dorririx.lib_vibe_common_api.data

/**
 * A vibe's stream as its request-to-join card asks to join it (the viewer's config source makes one from the stream's
 * entry): its creator, stream and live ids, its media's source and track, its shape, and whether its media names both.
 */
data class RequestToJoinData(
    val creatorId: String?,
    val creatorName: String?,
    val streamId: String?,
    val liveId: String?,
    val sourceUrl: String,
    val trackIndex: Int,
    val shapeId: String?,
    val hasMediaTrack: Boolean
)

package glance.content.sdk.model

/**
 * A glance's interaction counters as the interactions job loads them; the bubble view model pairs
 * them with its glances by glanceId.
 */
data class GlanceInteraction(
    var glanceId: String? = null,
    var likeCount: Long = 0,
    var shareCount: Long = 0,
    var liveViewCount: Long = 0,
    var viewCount: Long = 0,
)

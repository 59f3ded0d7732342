package glance.content.sdk.model

/** Live-stream counters that come with the glance interactions response. */
data class LiveInteractionMeta(val activeStreamCount: Int = 0, val upcomingStreamCount: Int = 0)

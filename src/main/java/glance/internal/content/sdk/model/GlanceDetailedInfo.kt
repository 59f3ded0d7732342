package glance.internal.content.sdk.model

/** Counts of the stored glances at a time: all of them and the live ones. */
class GlanceDetailedInfo(val totalCount: Int, val liveCount: Int)

package glance.internal.content.sdk.store.room.glance.entity

/**
 * Hours of one day a time-targeted glance may show: from startTime (inclusive) to endTime
 * (exclusive), 0..23.
 */
data class TimeSlot(val startTime: Int?, val endTime: Int?)

package com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.queue

/** One event queue: sent to [uri] once it holds [eventThreshold] events. */
class QueueConfig {
    var eventThreshold: Int = 50
    var uri: String = ""
}

package glance.viewability.sdk

/** A viewability measurement of a creative in a session (its event name and when it happened). */
data class ViewabilityEvent(val sessionId: String, val eventName: String, val creativeId: String?, val timestamp: Long)

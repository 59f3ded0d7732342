package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import android.os.Bundle

/** Time spent on the rewards page (type pwaOpen), with the screen's source. */
class RewardEngagementEvent(
    private val type: String,
    private val source: String,
    private val timeSpent: Long = 0
) {
    fun getProperties() = Bundle().apply {
        putString("eventType", "reward")
        putString("type", type)
        putString("source", source)
        putLong("timeSpent", timeSpent)
    }
}

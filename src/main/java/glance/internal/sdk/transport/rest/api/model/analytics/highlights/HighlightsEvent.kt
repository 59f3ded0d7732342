package glance.internal.sdk.transport.rest.api.model.analytics.highlights

import android.os.Bundle

import com.sdk.analytics.model.events.HighlightsAnalyticsEvent

import com.fasterxml.jackson.annotation.JsonIgnore

import glance.content.sdk.GlanceAnalyticsSession

import java.io.Serializable

/**
 * Model class for a Highlights event
 * @param highlightsSessionId id of the Highlights session
 * @param glanceStartedCount total number of feed opens
 * @param peekStartedCount total number of peek opens
 * @param bubbleStartedCount total number of bubble opens
 * @param totalBubbleCount total number of CTA bubbles seen
 * @param unseenBubbleCount represents number of CTA bubbles never seen
 * @param startSource represents highlights start source
 * @param endSource represents highlights end source
 * @param peekSource represents peek source, reported only when present
 * @param startTime represents time when Highlights start
 * @param endTime represents time when Highlights end
 * @param startBubble represents first CTA bubble seen id
 * @param endBubble represents last CTA bubble seen id
 * @param duration represents time spent during Highlights
 * @param highlightsMode mode of the Highlights session
 * @param event event name
 */
data class HighlightsEvent(
    val highlightsSessionId: Long,
    val glanceStartedCount: Int,
    val peekStartedCount: Int,
    val bubbleStartedCount: Int,
    val totalBubbleCount: Int,
    val unseenBubbleCount: Int,
    val startSource: String,
    val endSource: String,
    val peekSource: String?,
    val startTime: Long,
    val endTime: Long,
    val startBubble: String,
    val endBubble: String,
    val duration: Long,
    val highlightsMode: GlanceAnalyticsSession.Mode,
    val event: String
) : HighlightsAnalyticsEvent(highlightsSessionId = highlightsSessionId, mode = highlightsMode, event = event), Serializable {

    /**
     * Without this, Jackson would treat the getter as a "properties" field and serialize the
     * Bundle along with the event.
     */
    @JsonIgnore
    override fun getProperties(): Bundle {
        // Base properties are collected first so that keys written by populateProperties replace
        // any same-named base entries.
        val properties = super.getProperties()
        populateProperties(properties)
        return properties
    }

    @JsonIgnore
    override fun populateProperties(properties: Bundle) {
        properties.putLong("highlightsSessionId", highlightsSessionId)
        properties.putInt("glanceStartedCount", glanceStartedCount)
        properties.putInt("peekStartedCount", peekStartedCount)
        properties.putInt("bubbleStartedCount", bubbleStartedCount)
        properties.putInt("totalBubbleCount", totalBubbleCount)
        properties.putInt("unseenBubbleCount", unseenBubbleCount)
        properties.putString("startSource", startSource)
        properties.putString("endSource", endSource)
        properties.putLong("startTime", startTime)
        properties.putLong("endTime", endTime)
        properties.putString("startBubble", startBubble)
        properties.putString("endBubble", endBubble)
        properties.putLong("duration", duration)
        // Reports the base class's mode, which the constructor sets from highlightsMode, as the
        // enum constant's name, so renaming a constant changes the reported value.
        properties.putString("mode", mode.name)
        // The key is left out entirely when there is no peek source, rather than stored as null.
        peekSource?.let {
            properties.putString("peekSource", peekSource)
        }
    }
}

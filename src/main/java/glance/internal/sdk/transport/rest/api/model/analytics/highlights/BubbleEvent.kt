/*
 * Describes one bubble viewing in highlights for analytics: which bubble it was, where it sat, its
 * glance and peek counts, how the viewing started and ended, and its timing. The session id, mode
 * and event name go to HighlightsEvent. getProperties takes the parent's Bundle, adds this event's
 * fields through populateProperties and returns it. Both methods are marked JsonIgnore so Jackson
 * does not turn them into a serialized properties field.
 */
package glance.internal.sdk.transport.rest.api.model.analytics.highlights

import android.os.Bundle

import analyticssdk.events.transport.highlights.base.HighlightsEvent

import com.fasterxml.jackson.annotation.JsonIgnore

import glance.content.sdk.GlanceAnalyticsSession

import java.io.Serializable

data class BubbleEvent(
    val highlightsSessionId: Long,
    val bubbleId: String,
    val bubbleImpressionId: String,
    val bubblePosition: Int,
    val totalGlanceCount: Int,
    val glanceStartedCount: Int,
    val peekStartedCount: Int,
    val unseenGlanceCount: Int,
    val startSource: String,
    val endSource: String,
    val startTime: Long,
    val endTime: Long,
    val startGlance: String,
    val endGlance: String,
    val duration: Long,
    val bubbleMode: GlanceAnalyticsSession.Mode,
    val event: String) : HighlightsEvent(highlightsSessionId, bubbleMode, event), Serializable {
    @JsonIgnore
    override fun getProperties(): Bundle? {
        val bundle = super.getProperties()
        populateProperties(bundle)
        return bundle;
    }

    @JsonIgnore
    override fun populateProperties(bundle: Bundle) {
        // Most keys match the field names, so a consumer reading the Bundle must use these exact
        // strings.
        bundle.putLong("highlightsSessionId", highlightsSessionId)
        bundle.putString("bubbleId", bubbleId)
        bundle.putString("bubbleImpressionId", bubbleImpressionId)
        bundle.putInt("bubblePosition", bubblePosition)
        bundle.putInt("totalGlanceCount", totalGlanceCount)
        bundle.putInt("glanceStartedCount", glanceStartedCount)
        bundle.putInt("peekStartedCount", peekStartedCount)
        bundle.putInt("unseenGlanceCount", unseenGlanceCount)
        bundle.putString("startSource", startSource)
        bundle.putString("endSource", endSource)
        bundle.putLong("startTime", startTime)
        bundle.putLong("endTime", endTime)
        bundle.putString("startGlance", startGlance)
        bundle.putString("endGlance", endGlance)
        bundle.putLong("duration", duration)
        // The key is "mode", not "bubbleMode", and the value is the enum name read from mode
        // rather than from the bubbleMode field.
        bundle.putString("mode", mode.name)
    }
}

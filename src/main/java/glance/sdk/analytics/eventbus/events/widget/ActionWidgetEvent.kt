/*
 * Describes one analytics event about a widget as a set of nullable fields. Each field gets a
 * short JSON key for Jackson through its getter and carries @Expose for Gson. The constructor
 * hands a subset of these fields to GlanceAnalyticsEvent once, at construction, along with the
 * fixed event name and a BUBBLE_FEED source. Assigning to those vars later does not change the
 * values the superclass already received.
 */
package glance.sdk.analytics.eventbus.events.widget

import android.os.Bundle
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import glance.internal.sdk.commons.proguard.annotation.Keep
import glance.internal.sdk.commons.util.RawJsonAdapter
import glance.sdk.analytics.eventbus.events.GlanceAnalyticsEvent
import glance.sdk.analytics.eventbus.events.session.modeFromString
import glance.sdk.analytics.eventbus.model.EventSource

/**
 * Under Jackson, null fields are left out of the output and unknown keys are skipped when reading.
 * The superclass gets highlightsSessionId through toString(), so a null id arrives as the text
 * "null". A null gId or glanceImpressionId arrives as an empty string instead. sessionMode goes to
 * modeFromString unchanged, even when it is null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class ActionWidgetEvent(
    @Expose @JsonIgnore @get:JsonProperty("nt") var networkType: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("et") var eventType: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("wid") var widgetId: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("wt") var widgetType: String? = null,
    @Expose @JsonIgnore @get:JsonProperty(value = "gid", required = false) var gId: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("gimid") var glanceImpressionId: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("wimid") var widgetImpressionId: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("hsid") var highlightsSessionId: Long? = null,
    @Expose
    @get:JsonProperty("asid")
    @JsonIgnore
    var activitySessionId: Long? = null,
    @Expose @JsonIgnore @get:JsonProperty("time") var time: Long? = null,
    @Expose @JsonIgnore @get:JsonProperty("dur") var duration: Long? = null,
    @Expose @JsonIgnore @get:JsonProperty("es") var endSource: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("ts") var triggerSource: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("tc") var tapCount: Int? = null,
    @Expose @JsonIgnore @get:JsonProperty("us") var unlockState: Boolean? = null,
    @Expose
    @get:JsonProperty("as")
    @JsonIgnore
    var autoScroll: Boolean? = null,
    @Expose(serialize = true, deserialize = true)
    @JsonAdapter(RawJsonAdapter::class)
    @get:JsonProperty(value = "cext", required = false)
    @JsonIgnore
    var customExtras: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("sm") var sessionMode: String? = null,
    @Expose @JsonIgnore @get:JsonProperty("rqt") var requestTime: Long? = null,
    @Expose @JsonIgnore @get:JsonProperty("rpt") var responseTime: Long? = null,
    @Expose @JsonIgnore @get:JsonProperty("mvc") var minViewCount: Int? = null,
    @Expose @JsonIgnore @get:JsonProperty("mvcovc") var minViewCountOnVideoComplete: Int? = null,
    @Expose @JsonIgnore @get:JsonProperty("evcc") var expandViewClickCount: Int? = null,
    @Expose @JsonIgnore @get:JsonProperty("mvcc") var minViewClickCount: Int? = null,
    @Expose @JsonIgnore @get:JsonProperty("mvd") var minViewDuration: Long? = null,
) :
    GlanceAnalyticsEvent(
        highlightsSessionId.toString(),
        modeFromString(sessionMode),
        gId ?: "",
        EVENT_NAME,
        glanceImpressionId ?: "",
        eventSource = EventSource.BUBBLE_FEED
    ) {

    companion object {
        /**
         * Passed to the superclass as the event name for every instance, whatever eventType holds.
         */
        const val EVENT_NAME = "action_widget_event"
    }

    // Leaves the bundle unchanged, so this override writes none of this class's fields into it.
    override fun populateProperties(bundle: Bundle) {
        // This event adds no bundle properties.
    }
}

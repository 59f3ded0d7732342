/*
 * Models a bundle analytics event as mutable, nullable properties: Jackson takes each property's
 * short key from its getter annotation, and Gson sees the @Expose fields, handing customExtras to
 * RawJsonAdapter. The constructor also feeds the superclass once. A null tabSessionId becomes "",
 * sessionMode is mapped through modeFromString, sId and eventType are passed as "" whatever this
 * class's eventType holds, and the source is fixed to BUBBLE_FEED. Because these arguments are
 * evaluated only at construction, reassigning tabSessionId or sessionMode later changes only this
 * class's property, not what the superclass received.
 */
package glance.sdk.analytics.eventbus.events.bundle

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
 * Jackson skips unknown keys when reading and leaves out null properties when writing, so an event
 * with only bundleId and time set contributes just the bid and time keys from this class.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class BundleDiscoveryEvent(
    @JsonIgnore
    @Expose
    @get:JsonProperty("nt")
    var networkType: String? = null,
    @JsonIgnore
    @Expose
    @get:JsonProperty("et")
    var eventType: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("bid")
    var bundleId: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("bt")
    var bundleType: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("bimid")
    var bundleImpressionId: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("asid")
    var activitySessionId: Long? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("time")
    var time: Long? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("dur")
    var duration: Long? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("es")
    var endSource: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("as")
    var autoScroll: Boolean? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("tsid")
    var tabSessionId: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("tc")
    var tapCount: Int? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("us")
    var unlockState: Boolean? = null,

    @JsonIgnore
    @Expose
    @JsonAdapter(RawJsonAdapter::class)
    @get:JsonProperty(required = false, value = "cext")
    var customExtras: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("pos")
    var position: Int? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("sm")
    var sessionMode: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("ss")
    var startSource: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("sn")
    var screenName: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("apkv")
    var apkv: String? = null,

    @JsonIgnore
    @Expose
    @get:JsonProperty("peekid")
    var peekId: String? = null,
) : GlanceAnalyticsEvent(
    tabSessionId = tabSessionId ?: "",
    sessionMode = modeFromString(sessionMode),
    sId = "",
    eventName = EVENT_NAME,
    eventType = "",
    EventSource.BUBBLE_FEED
) {

    // EVENT_NAME is the eventName handed to the superclass; as a const it is inlined wherever it
    // is read.
    companion object {
        const val EVENT_NAME = "bundle_discovery_event"
    }

    override fun populateProperties(bundle: Bundle) {

    }
}

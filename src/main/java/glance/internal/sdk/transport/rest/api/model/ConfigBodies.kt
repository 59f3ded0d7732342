package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** Request body of the DSR state update. */
data class DsrStateBody(val enabled: Boolean)

/** Lock screen state as sent to the backend. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LockscreenState(
    val lsWallpaperMode: Int,
    val lsGlanceOpportunities: LsGlanceOpportunities?,
    val ctaVisible: Boolean,
    val taglineVisible: Boolean,
    val tappableRibbonOn: Boolean,
    val swipeToGlanceFeedOn: Boolean,
    val screenlockType: String?,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class LsGlanceOpportunities(val totalSlots: Int?, val glanceSlots: Int?)

/** Preferred network sent to the backend (by name). */
enum class PreferredNetworkType { ANY, ONLY_WIFI }

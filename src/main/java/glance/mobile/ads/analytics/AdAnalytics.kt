/*
 * Every public log call goes through send, which packs the ad's id, format name, placement, source
 * id and any extras into one Bundle of strings and posts it on the event bus under a fixed event
 * name. Request and failure events carry a reason or error entry; loaded, impression and click
 * events carry no extras.
 */
package glance.mobile.ads.analytics

import android.os.Bundle
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdSource
import glance.sdk.analytics.eventbus.AnalyticsEventBus

/**
 * The ads' analytics (GmaNativeAdRegistry's controllers): each request, load, failure, impression and click of an ad
 * goes to the app's analytics as an event named after it, with the ad's id, format, source and placement.
 */
class AdAnalytics(private val eventBus: AnalyticsEventBus) {

    /**
     * A null extras map counts as empty; the reason pair is added last, so it replaces any reason
     * key already in extras.
     */
    fun logAdRequest(format: AdFormat, source: AdSource, adId: String, reason: String?, placement: String?,
                     extras: Map<String, Any>?) =
        send("ad_request", adId, format, placement, source, extras.orEmpty() + ("reason" to reason))

    fun logAdLoaded(adId: String, format: AdFormat, placement: String?, source: AdSource) =
        send("ad_loaded", adId, format, placement, source, emptyMap())

    fun logAdFailed(format: AdFormat, source: AdSource, adId: String, placement: String?, error: String?,
                    extras: Map<String, Any>) =
        send("ad_failed", adId, format, placement, source, extras + ("error" to error))

    fun logAdImpression(adId: String, format: AdFormat, placement: String?, source: AdSource) =
        send("ad_impression", adId, format, placement, source, emptyMap())

    fun logAdClick(adId: String, format: AdFormat, placement: String?, source: AdSource) =
        send("ad_click", adId, format, placement, source, emptyMap())

    private fun send(event: String, adId: String, format: AdFormat, placement: String?, source: AdSource,
                     extras: Map<String, Any?>) {
        val bundle = Bundle().apply {
            putString("adId", adId)
            putString("format", format.name)
            putString("placement", placement)
            putString("source", source.id)
            // Extras go in after the fixed keys, so an extra named adId would overwrite it; each
            // value is stored by toString, and a null one, like a missing reason, as a null
            // string.
            extras.forEach { (key, value) -> putString(key, value?.toString()) }
        }
        eventBus.sendEvent(event, bundle)
    }
}

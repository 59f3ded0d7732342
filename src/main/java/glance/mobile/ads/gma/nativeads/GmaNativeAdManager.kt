package glance.mobile.ads.gma.nativeads

import android.os.Bundle
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdSource

/**
 * Google Mobile Ads' native ads as the highlights feed uses them: the reporter of their events and a
 * loader per placement (the ad it is waiting on, the ads it keeps by id).
 */
interface GmaNativeAdManager {
    val adEventReporter: AdEventReporter
    val adLoaders: Map<AdPlacement, AdLoader>

    interface AdEventReporter {
        fun sendAdEvent(adUnitId: String?, format: AdFormat, event: String?, placement: String, source: AdSource,
                        responseInfo: String?, extras: Bundle)
    }

    interface LoadedAd {
        val adId: String
    }

    interface AdLoader {
        var pendingAd: LoadedAd?
        val cachedAds: MutableMap<String, LoadedAd>
        fun requestAd(reason: String, position: Int)
    }
}

package glance.mobile.ads.gma.nativeads

import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdSource

/**
 * Stand-in for Google Mobile Ads' native ads (the GMA SDK is not served here, so GmaNativeAdRegistry's
 * controllers can't be built): the highlights feed gets no ad loader for any placement, and the ad
 * events it reports are logged.
 */
class GmaNativeAdsStandIn : GmaNativeAdManager {
    override val adEventReporter = object : GmaNativeAdManager.AdEventReporter {
        override fun sendAdEvent(adUnitId: String?, format: AdFormat, event: String?, placement: String, source: AdSource,
                                 responseInfo: String?, extras: Bundle) {
            Logger.debug("GMA %s ad event %s for %s (%s)", format, event, placement, adUnitId)
        }
    }

    override val adLoaders: Map<AdPlacement, GmaNativeAdManager.AdLoader> = emptyMap()
}

/*
 * Passes the ad SDK's load-failure, impression and click events for one request, identified by
 * adId, into the owning controller. Each event is logged through the controller's analytics.
 * Failure and click also reach its adEventListener. Failure also sets the controller's state and
 * may start a retry.
 */
package glance.mobile.ads.gma.nativeads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdLoadFailure
import glance.mobile.ads.model.AdLoadState
import glance.mobile.ads.model.AdSource

/**
 * Used to capture ad failed to load, impression and clicked events and will forward to callback.
 */
internal class GmaAdListener(
    private val controller: GmaNativeAdController,
    private val adId: String
) :
    AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        val adError = error.message
        Logger.debug("Ad failed to load: $adError")
        controller.apply {
            val errorCode = error.code
            // The failure reason carries the SDK's numeric code, e.g. code 3 gives "ad_fail:3".
            // The same code goes into the analytics extras under "c".
            setState(AdLoadState.Failed(AdLoadFailure.Generic("ad_fail:$errorCode")))
            analytics.logAdFailed(
                AdFormat.Native,
                AdSource.GMA,
                adId,
                placementName,
                adError,
                mapOf("c" to errorCode)
            )
            adEventListener?.failed()
            // A retry is scheduled only while the controller is not marked active.
            if (!isActive) scheduleRetry()
        }
    }

    override fun onAdImpression() {
        Logger.debug("Ad impression $adId")
        controller.apply {
            analytics.logAdImpression(adId, AdFormat.Native, placementName, AdSource.GMA)
        }
    }

    override fun onAdClicked() {
        Logger.debug("Ad clicked $adId")
        controller.apply {
            analytics.logAdClick(adId, AdFormat.Native, placementName, AdSource.GMA)
            adEventListener?.onAdClicked()
        }
    }
}

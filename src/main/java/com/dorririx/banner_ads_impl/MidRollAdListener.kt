/*
 * Turns callbacks from the page's script bridge into state on the owning MidRollAdImpl: the ready
 * flag, the current and override URLs, and the close cycle that clears the banner, waits, then
 * fetches again. Each piece of UI work runs in a main-dispatcher coroutine that is stored in
 * owner.adJob.
 */
package com.dorririx.banner_ads_impl

import com.dorririx.banner_ads_impl.jsbridge.JsBridge
import com.shop.common.api.deeplink.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MidRollAdListener(
    val owner: MidRollAdImpl
) : JsBridge.JsBridgeListener {
    override fun onAdStateChanged(ad_state_ready: Boolean) {
        if (ad_state_ready) {
            owner.isAdStateReady = true
        } else {
            // On not-ready, the ad is hidden only if it was shown, and isAdLoaded is reset only
            // after the view has animated out.
            owner.isAdStateReady = false
            owner.adAnalytics?.c(false, "ad_started", owner.analyticsParams)
            if (owner.isAdLoaded) {
                owner.adJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
                    owner.playbackListener?.onAdVisibilityChanged(false)
                    // animates the ads view out
                    owner.adsView?.let { androidx.compose.animation.core.d.s(it, false) }
                    owner.isAdLoaded = false
                }
            }
        }
        // The ad becomes visible only when both flags hold. renderAdBanner makes the same check,
        // so whichever of the two comes last shows the ad, and the isAdLoaded guard stops it from
        // showing twice.
        if (owner.isAdStateReady && owner.isBannerRendered) {
            owner.adJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
                if (!owner.isAdLoaded) {
                    owner.isAdLoaded = true
                    owner.playbackListener?.onAdVisibilityChanged(true)
                }
            }
        }
    }

    override fun onUrlReceived(url: String) {
        owner.currentUrl = url
    }

    override fun onBannerClose() {
        owner.adAnalytics?.c(true, "ad_ended", owner.analyticsParams)
        // The steps run in order: close, clear, wait reloadDelay (skipped when null), then fetch.
        owner.adJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
            owner.playbackListener?.onAdClosed()
            owner.clearBanner()
            owner.adsConfig?.reloadDelay?.let { delay(it) }
            owner.fetchAd()
        }
    }

    override fun sendCustomAnalyticsEvent(eventString: String, versionId: String) {
        owner.adAnalytics?.a(versionId, owner.analyticsParams)
    }

    override fun setOverrideUrlLoadingCallback(url: String) {
        owner.overrideUrl = url
    }
}

package com.dorririx.banner_ads_impl

import com.dorririx.banner_ads_impl.jsbridge.JsBridge

/** The banner page's bridge calls: a filled ad marks the banner shown, an empty or closed one hides it. */
class BannerJsHost(val owner: BannerAdImpl) : JsBridge.JsBridgeListener {
    override fun onAdStateChanged(ad_state_ready: Boolean) {
        owner.adShown = ad_state_ready
        if (!ad_state_ready) owner.stopAdWithAnimation()
    }

    override fun onUrlReceived(url: String) {
        owner.adUrl = url
    }

    override fun onBannerClose() = owner.stopAdWithAnimation()

    override fun sendCustomAnalyticsEvent(eventString: String, versionId: String) {
        owner.adTracker?.logAdState(true, eventString, owner.trackingParams)
    }

    override fun setOverrideUrlLoadingCallback(url: String) {
        owner.jsCallbackName = url
    }
}

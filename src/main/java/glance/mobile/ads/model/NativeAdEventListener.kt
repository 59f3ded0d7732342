package glance.mobile.ads.model

import glance.mobile.ads.gma.nativeads.GmaNativeAd

/** What a placement's native ad reports to the page that shows it (GmaNativeAdController.adEventListener). */
interface NativeAdEventListener {
    fun loaded(ad: GmaNativeAd) {}
    fun failed() {}
    fun onAdImpression() {}
    fun onAdClicked()
}

package glance.mobile.ads.model

import glance.mobile.ads.gma.nativeads.GmaNativeAd

/** Where a placement's ad loading stands (GmaNativeAdController); [type] names it in the logs. */
sealed class AdLoadState(val type: String) {
    object Idle : AdLoadState("idle")
    object Loading : AdLoadState("loading")
    class Loaded(val ad: GmaNativeAd) : AdLoadState("loaded")
    class Failed(val failure: AdLoadFailure) : AdLoadState("failed:${failure.reason}")
}

package glance.mobile.ads.core.models

import glance.mobile.ads.gma.nativeads.GmaNativeAd

/** The life of an ad in one placement. */
sealed interface AdState {
    data object Idle : AdState
    data object Loading : AdState
    /** Its ad, ready to show. */
    data class Loaded(val ad: GmaNativeAd) : AdState
    data class Failed(val reason: String) : AdState
    data object Released : AdState
}

package glance.render.sdk.webBridges

import android.webkit.JavascriptInterface

/**
 * Makes the rewards page's `GlanceAndroidInterface` bridge, which tells the page whether a reward
 * (a rewarded ad) can be shown. No rewarded-ad service is built here (ads are stand-ins), so none is.
 */
class RewardBridgeFactory {
    fun create(): RewardAvailabilityBridge = RewardAvailabilityBridge()

    class RewardAvailabilityBridge {
        @JavascriptInterface
        fun isRewardAvailable(): Boolean = false
    }
}

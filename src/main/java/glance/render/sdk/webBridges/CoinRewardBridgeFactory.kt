package glance.render.sdk.webBridges

import glance.render.sdk.CoinRewardJsBridge
import java.lang.ref.WeakReference

/** Makes the rewards page's `GlanceRewards` bridge for a screen's callback. */
class CoinRewardBridgeFactory {
    fun create(callback: WeakReference<CoinRewardJsBridge.Callback>): CoinRewardJsBridge = CoinRewardJsBridge(callback)
}

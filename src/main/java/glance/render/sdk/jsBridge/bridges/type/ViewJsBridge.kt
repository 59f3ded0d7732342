package glance.render.sdk.jsBridge.bridges.type

import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.LiveBridgeParams

/** The page's view bridge ("GlanceViewInterface"): whether the page shown may use the app's bridges. */
class ViewJsBridge(private val liveParams: LiveBridgeParams) : JsBridge("GlanceViewInterface") {
    override fun create(): Any = object : BridgeBase(liveParams.jsBridgeCallback) {
        @JavascriptInterface
        fun isBridgeAllowed(): Boolean = bridgeGuard.isAllowed
    }
}

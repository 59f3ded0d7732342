package glance.render.sdk.jsBridge.bridges.api

import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/**
 * Base of the JS bridges: each @JavascriptInterface method checks bridgeGuard first and answers a
 * fallback when the page shown is not allowed.
 */
abstract class BridgeBase(jsBridgeCallback: JsBridgeCallback) {
    protected val bridgeGuard = BridgeGuard(jsBridgeCallback)

    class BridgeGuard(private val callback: JsBridgeCallback) {
        val isAllowed: Boolean
            get() = callback.isUrlAllowed()
    }
}

/*
 * Lets a highlights page read its glance id, request the keyboard state, open a CTA and show or
 * hide the screen's bottom bar. Every call checks bridgeGuard against the current page first.
 * Keyboard and CTA calls go to the highlights callback, and bottom-bar calls go to the web view
 * callback; either may be null, which makes its calls do nothing.
 */
package glance.render.sdk.jsBridge.bridges.type

import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams

/**
 * A highlights page's navigation bridge ("GlanceNavigationInterface"): the glance it shows, the keyboard's
 * state asked for, the screen's bottom bar shown or hidden.
 */
class NavigationJsBridge(private val navigationBridgeParams: NavigationBridgeParams) : JsBridge("GlanceNavigationInterface") {
    /**
     * Each create call builds a new guarded object over the same params.
     */
    override fun create(): Any = object : BridgeBase(navigationBridgeParams.jsBridgeCallback) {
        @JavascriptInterface
        fun getGlanceId(): String? = if (bridgeGuard.isAllowed) navigationBridgeParams.glanceId else null

        @JavascriptInterface
        fun requestKeyboardData() {
            if (bridgeGuard.isAllowed) navigationBridgeParams.highLightsBridgeCallback?.sendKeyboardData()
        }

        @JavascriptInterface
        fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
            if (bridgeGuard.isAllowed) navigationBridgeParams.highLightsBridgeCallback?.openCtaUrl(url, isExternalUrl, deeplink, fallbackInPercent)
        }

        @JavascriptInterface
        fun hideBottomNavigationBar() {
            if (bridgeGuard.isAllowed) navigationBridgeParams.webViewCallback?.hideBottomNavigationBar()
        }

        @JavascriptInterface
        fun showBottomNavigationBar() {
            if (bridgeGuard.isAllowed) navigationBridgeParams.webViewCallback?.showBottomNavigationBar()
        }
    }
}

package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebViewCallback

/**
 * What a highlights page's navigation bridge (NavigationJsBridge) works with: the screen's web view
 * callback, the glance it shows, the page's own callbacks, the screen it opens sheets from, and the page check.
 */
data class NavigationBridgeParams(
    val webViewCallback: WebViewCallback?,
    val glanceId: String?,
    val highLightsBridgeCallback: BaseBridgeCallbacks?,
    val bridgeArguments: Any?,
    val jsBridgeCallback: JsBridgeCallback,
)

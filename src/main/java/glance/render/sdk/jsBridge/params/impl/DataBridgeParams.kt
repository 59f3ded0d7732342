package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebViewCallback

/** The dynamic web tab's callback for DynamicWebJsBridgeImpl (none: the page's requests do nothing). */
data class DataBridgeParams(val webViewCallback: WebViewCallback?, val jsBridgeCallback: JsBridgeCallback)

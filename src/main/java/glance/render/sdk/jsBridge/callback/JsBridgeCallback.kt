package glance.render.sdk.jsBridge.callback

/**
 * Asked by every JS bridge before it answers a page: whether the page the WebView shows now may
 * use the bridges (its hosts give it as a lambda over their WebView's current URL).
 */
fun interface JsBridgeCallback {
    fun isUrlAllowed(): Boolean
}

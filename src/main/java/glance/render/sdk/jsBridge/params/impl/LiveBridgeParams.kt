package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/** What a page's view bridge (ViewJsBridge) works with: the screen's live callback and the page check. */
data class LiveBridgeParams(
    val liveCallback: Any?,
    val jsBridgeCallback: JsBridgeCallback,
)

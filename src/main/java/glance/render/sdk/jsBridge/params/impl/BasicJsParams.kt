package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.IntentCallback
import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/** What a page's basic bridge (BasicJsBridge) works with: the content it shows, the screen's launcher after unlock, the page check. */
data class BasicJsParams(
    val glanceId: String?,
    val intentCallback: IntentCallback?,
    val jsBridgeCallback: JsBridgeCallback,
)

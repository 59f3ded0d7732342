package glance.render.sdk.jsBridge.params.impl

import glance.render.sdk.jsBridge.callback.BridgeCallbackHandler
import glance.render.sdk.jsBridge.callback.JsBridgeCallback

/** The shop tab's handler for ShopJsBridgeImpl (none: the page gets no user ids and live is off). */
data class BridgeParams(val callbackHandler: BridgeCallbackHandler?, val jsBridgeCallback: JsBridgeCallback)

package glance.render.sdk.webBridges

import glance.render.sdk.jsBridge.bridges.impl.AndroidUtilJsBridgeImpl
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.params.impl.AndroidUtilParams

/** Makes the `AndroidUtils` bridge (screen and device facts), answering only while the host's check allows the page. */
class AndroidUtilsJsBridgeFactory(private val jsBridgeCallback: JsBridgeCallback) {
    fun create(): Any = AndroidUtilJsBridgeImpl(AndroidUtilParams(jsBridgeCallback))
}

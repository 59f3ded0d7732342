package glance.render.sdk.jsBridge.bridges.type

import glance.render.sdk.jsBridge.bridges.impl.DynamicWebJsBridgeImpl
import glance.render.sdk.jsBridge.params.impl.DataBridgeParams

/** A dynamic web page's bridge ("GlanceDynamicWebInterface"): sharing, the tab's session, creator follows and the bottom bar. */
class DataJsBridge(private val dataParams: DataBridgeParams) : JsBridge("GlanceDynamicWebInterface") {
    override fun create(): Any = DynamicWebJsBridgeImpl(dataParams)
}

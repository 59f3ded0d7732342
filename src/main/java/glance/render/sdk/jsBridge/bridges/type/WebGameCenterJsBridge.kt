package glance.render.sdk.jsBridge.bridges.type

import glance.render.sdk.jsBridge.bridges.impl.WebGameCenterJsBridgeImpl
import glance.render.sdk.jsBridge.params.impl.WebGameCenterParams

/** The game centre page's bridge ("GlanceGameCenterInterface"): its games, their clicks and plays (WebGameCenterJsBridgeImpl). */
class WebGameCenterJsBridge(private val params: WebGameCenterParams) : JsBridge("GlanceGameCenterInterface") {
    override fun create(): Any = WebGameCenterJsBridgeImpl(params)
}

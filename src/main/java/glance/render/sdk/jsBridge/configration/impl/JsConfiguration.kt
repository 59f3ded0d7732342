package glance.render.sdk.jsBridge.configration.impl

/** The JS bridge set up for a page; the page's screen ends it when its web view goes. */
class JsConfiguration {
    /** The bridge the page was given, if any. */
    var bridgeApi: BridgeApi? = null

    interface BridgeApi {
        fun onDestroy()
    }
}

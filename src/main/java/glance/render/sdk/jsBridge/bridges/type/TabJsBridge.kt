package glance.render.sdk.jsBridge.bridges.type

import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.InstallParams

/** A page's install bridge ("GlanceTabInterface"): the page's app downloads reported to the screen's install listener. */
class TabJsBridge(private val installParams: InstallParams) : JsBridge("GlanceTabInterface") {
    override fun create(): Any = object : BridgeBase(installParams.jsBridgeCallback) {
        @JavascriptInterface
        fun getGlanceId(): String? = if (bridgeGuard.isAllowed) installParams.glanceId else null

        @JavascriptInterface
        fun onDownloadComplete(packageName: String) {
            if (bridgeGuard.isAllowed) installParams.installListener?.onDownloadComplete(packageName)
        }
    }
}

package glance.render.sdk.jsBridge.bridges.type

import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.bridges.impl.ShopJsBridgeImpl
import glance.render.sdk.jsBridge.params.impl.BridgeParams
import glance.render.sdk.jsBridge.params.impl.InstallParams

/** A page's install bridge ("GlanceTabInterface"): the page's app downloads reported to the screen's install listener. */
class TabJsBridge(private val installParams: InstallParams?) : JsBridge("GlanceTabInterface") {
    private var shopParams: BridgeParams? = null

    /** The shop tab's page (ShopFragment): its user ids, tab session and back press through ShopJsBridgeImpl. */
    constructor(shopParams: BridgeParams) : this(null as InstallParams?) {
        this.shopParams = shopParams
    }

    override fun create(): Any = shopParams?.let { ShopJsBridgeImpl(it) } ?: object : BridgeBase(installParams!!.jsBridgeCallback) {
        @JavascriptInterface
        fun getGlanceId(): String? = if (bridgeGuard.isAllowed) installParams?.glanceId else null

        @JavascriptInterface
        fun onDownloadComplete(packageName: String) {
            if (bridgeGuard.isAllowed) installParams?.installListener?.onDownloadComplete(packageName)
        }
    }
}

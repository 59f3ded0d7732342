/*
 * Gives a page its content id and lets it open a deep link; both calls do nothing, or answer null,
 * unless the guard allows the current page.
 */
package glance.render.sdk.jsBridge.bridges.type

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.BasicJsParams

/** A page's basic bridge ("GlanceBasicInterface"): the content's id, and a deep link the page opens after the unlock. */
class BasicJsBridge(private val basicParams: BasicJsParams) : JsBridge("GlanceBasicInterface") {
    override fun create(): Any = object : BridgeBase(basicParams.jsBridgeCallback) {
        @JavascriptInterface
        fun getGlanceId(): String? = if (bridgeGuard.isAllowed) basicParams.glanceId else null

        @JavascriptInterface
        fun launchIntent(deeplink: String, appPackageName: String?) {
            if (!bridgeGuard.isAllowed) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            // An empty package name counts as none, so any app that can view the link may handle
            // it.
            if (!appPackageName.isNullOrEmpty()) intent.setPackage(appPackageName)
            // When no intent callback is set, the deep link is dropped without notice.
            basicParams.intentCallback?.handleIntent(intent, deeplink, appPackageName)
        }
    }
}

/*
 * Installs JS bridges on a WebView; the implementation shown skips a null view and adds
 * AndroidUtils first.
 */
package glance.render.sdk.jsBridge.configration.api

import android.webkit.WebView
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.callback.JsBridgeCallback

interface WebViewConfiguration {
    fun configure(webView: WebView?, bridges: List<JsBridge>?, jsBridgeCallback: JsBridgeCallback)
}

package glance.render.sdk.jsBridge.configration.impl

import android.annotation.SuppressLint
import android.webkit.WebView
import glance.render.sdk.jsBridge.bridges.impl.AndroidUtilJsBridgeImpl
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.configration.api.WebViewConfiguration
import glance.render.sdk.jsBridge.params.impl.AndroidUtilParams

/**
 * Adds the JS bridges to a WebView before its page loads: the device facts every page may ask
 * (AndroidUtils), then the screen's own bridges under their names. All answer only while
 * jsBridgeCallback allows the page shown.
 */
class WebViewConfigurationImpl : WebViewConfiguration {
    @SuppressLint("JavascriptInterface")
    override fun configure(webView: WebView?, bridges: List<JsBridge>?, jsBridgeCallback: JsBridgeCallback) {
        webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(AndroidUtilJsBridgeImpl(AndroidUtilParams(jsBridgeCallback)), "AndroidUtils")
        bridges?.forEach { webView.addJavascriptInterface(it.create(), it.name) }
    }
}

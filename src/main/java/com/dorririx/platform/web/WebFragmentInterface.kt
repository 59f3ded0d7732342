package com.dorririx.platform.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment

/**
 * Base of the screens that show a web page of the live platform (the store sheet): the page's JS switches, its bridges,
 * its cookies, and the links it opens outside the web view.
 */
abstract class WebFragmentInterface : Fragment() {
    protected val webUrlHandler = WebUrlHandler()

    /** Lets the page keep cookies, its own and those of the sites it embeds. */
    open fun setCookiesEnabled(context: Context) {
        CookieManager.getInstance().setAcceptCookie(true)
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun enableJavascriptFeatures(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
        }

        @SuppressLint("JavascriptInterface")
        fun addJavascriptBridge(webView: WebView, bridge: Any, name: String) = webView.addJavascriptInterface(bridge, name)
    }
}

package glance.render.sdk.utils

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import glance.render.sdk.GameView
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry

/** The WebView settings the web screens share and the URL kinds they tell apart. */
object WebUtils {
    /**
     * JavaScript and DOM storage on; the HTTP cache only with the web-cache feature; cookies as
     * the user's cookie consent gives them (third-party ones only where the screen allows them).
     */
    @JvmStatic
    fun configureWebView(webView: WebView, featureRegistry: FeatureRegistry, configValues: ConfigValues, allowThirdPartyCookies: Boolean) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = if (featureRegistry.webCacheEnabled.isEnabled) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(configValues.isFirstPartyCookieEnabled)
            setAcceptThirdPartyCookies(webView, allowThirdPartyCookies && configValues.isAdditionalCookieToggled == true)
        }
    }

    /** Drops every cookie the WebViews hold (the cookie settings' clear action). */
    @JvmStatic
    fun clearCookies() {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    /**
     * A game's view pauses its page while it is off its window and resumes it when back; the listener stays on
     * the view (attachListener) for its screen to remove.
     */
    @JvmStatic
    fun attach(gameView: GameView) {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = gameView.onResume()
            override fun onViewDetachedFromWindow(v: View) = gameView.onPause()
        }
        gameView.attachListener = listener
        gameView.addOnAttachStateChangeListener(listener)
    }

    /** http and https links load in the WebView; other schemes go to WebNavigator. */
    @JvmStatic
    fun isWebUrl(url: String?): Boolean = Uri.parse(url ?: "").scheme?.lowercase() in setOf("http", "https")
}

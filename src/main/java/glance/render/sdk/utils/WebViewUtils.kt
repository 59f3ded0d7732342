package glance.render.sdk.utils

import android.webkit.CookieManager
import android.webkit.WebView
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry

/** The CTA sheet's web view settings and its cookie-consent check (ActionDialogFragment). */
object WebViewUtils {
    /** Called when a page needs the user's cookie consent; the screen shows its consent sheet. */
    @JvmStatic
    var onCookiesConsentRequired: (() -> Unit)? = null

    /** The settings the web screens share, cookies as the user's consent gives them (WebUtils). */
    @JvmStatic
    fun applySettings(webView: WebView, configValues: ConfigValues) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(configValues.isFirstPartyCookieEnabled)
    }

    @JvmStatic
    fun isThirdPartyCookiesAccepted(webView: WebView): Boolean = CookieManager.getInstance().acceptThirdPartyCookies(webView)

    /** Third-party cookies as the user chose them (the cookie settings' toggle). */
    @JvmStatic
    fun setupCookies(webView: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, CookieManager.getInstance().acceptCookie() &&
            isThirdPartyCookiesAccepted(webView))
    }

    /**
     * Asks for the user's consent (onCookiesConsentRequired) while the consent flow is on and the user
     * has neither given nor dismissed it, within the daily and total limits of the flow.
     */
    @JvmStatic
    fun checkCookiesConsent(webView: WebView, featureRegistry: FeatureRegistry, configValues: ConfigValues, fromCta: Boolean) {
        if (!featureRegistry.cookiesUserConsentFlowEnabled.isEnabled) return
        if (configValues.isConsentCookiesUpdated || configValues.isConsentCookiesDismissed) return
        val daily = featureRegistry.cookiesUserConsentDailyCount.selectInt(1)
        val total = featureRegistry.cookiesUserConsentTotalCount.selectInt(3)
        if (configValues.consentDailyCount >= daily || configValues.consentTotalCount >= total) return
        onCookiesConsentRequired?.invoke()
    }
}

/*
 * Stores the WebView and config on the ad and waits the initial delay. It then wires the WebView
 * to the script bridge, loads the configured URL and records the impression once. Finally it marks
 * the banner rendered and shows the ad if the bridge has already reported ready.
 */
package com.dorririx.banner_ads_impl

import android.webkit.WebView
import com.dorririx.bannerads_api.data.AdsConfig
import com.dorririx.banner_ads_impl.jsbridge.JsBridge
import com.shop.common.api.deeplink.CoroutineContextProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun renderAdBanner(midRollAdImpl: MidRollAdImpl, webView: WebView?, adsConfig: AdsConfig?) {
    midRollAdImpl.webView = webView
    midRollAdImpl.adsConfig = adsConfig
    // A null config or initialDelay returns here, so isBannerRendered stays false and this call
    // never shows the ad.
    delay(adsConfig?.initialDelay ?: return)
    midRollAdImpl.webView.let { view ->
        midRollAdImpl.adsConfig?.url?.let { url ->
            if (url.isNotEmpty()) {
                view?.let {
                    val jsBridge =
                        JsBridge(midRollAdImpl.jsBridgeListener)
                    it.webViewClient = midRollAdImpl.AdWebViewClient()
                    it.settings.javaScriptEnabled = true
                    it.settings.domStorageEnabled = true
                    it.settings.mediaPlaybackRequiresUserGesture = false
                    it.addJavascriptInterface(jsBridge, "SVGlanceMesonInterface")
                    it.loadUrl(url)
                    // The flag limits the impression call to one per MidRollAdImpl, even across
                    // later renders.
                    if (!midRollAdImpl.isImpressionLogged) {
                        midRollAdImpl.isImpressionLogged = true
                        midRollAdImpl.adAnalytics?.b(midRollAdImpl.analyticsParams)
                    }
                }
            }
        }
    }
    // This flag is set even when the URL is empty or the view is null.
    midRollAdImpl.isBannerRendered = true
    if (midRollAdImpl.isAdStateReady) {
        midRollAdImpl.adJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
            if (!midRollAdImpl.isAdLoaded) {
                midRollAdImpl.isAdLoaded = true
                midRollAdImpl.playbackListener?.onAdVisibilityChanged(true)
            }
        }
    }
}

/*
 * Shows a web banner after a delay. bind hides the banner view, waits the configured delay, loads
 * the ad URL into a WebView that has a JavaScript bridge, and logs one impression.
 * stopAdWithAnimation or release later collapse and hide the banner. The render coroutine, the
 * animation coroutine and release all read and write the same flag fields. bannerAdsFlow carries
 * true once the ad shows and false once it stops. The inner client sends links that leave the ad's
 * base URL to a bottom sheet instead of the WebView.
 */
package com.dorririx.banner_ads_impl

import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.banner_ads_impl.analytics.BannerAdTracker
import com.dorririx.banner_ads_impl.container.BannerAdBottomSheetFragment
import com.dorririx.banner_ads_impl.jsbridge.JsBridge
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.data.AdsConfig
import com.dorririx.bannerads_api.presentation.BannerAdPresenter
import com.shop.common.api.deeplink.CoroutineContextProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

class BannerAdImpl constructor(
    val analyticsManager: AnalyticsManager
) : BannerAdPresenter {
    var rendered: Boolean = false
    var animationStarted: Boolean = false
    var adShown: Boolean = false
    var delayMillis: Long = 0
    var adUrl: String? = null
    var bannerView: BannerAdsView? = null
    var webView: WebView? = null
    var renderJob: Job? = null
    var animationJob: Job? = null
    var animation: BannerAdAnimation? = null
    var adTracker: BannerAdTracker? = null
    /**
     * Ensures the impression is logged at most once per bind; release sets it to true so a render
     * that resumes late cannot log one.
     */
    var trackingSent: Boolean = false

    var jsHost: BannerJsHost? = null
    var trackingParams: ArrayMap<String, String>? = null
    var sourceScreen: String? = null
    var jsCallbackName: String? = null

    /**
     * Starts as null, meaning no shown or stopped state has been reported yet.
     */
    override val bannerAdsFlow: MutableStateFlow<Boolean?> by lazy { MutableStateFlow<Boolean?>(null) }

    override fun bind(
        bannerAdsView: BannerAdsView,
        adsConfig: AdsConfig,
        trackingParams: ArrayMap<String, String>?,
        sourceScreen: String?
    ) {
        // Each bind resets the per-ad state so a reused presenter starts fresh.
        rendered = false
        animationStarted = false
        adShown = false

        jsHost = BannerJsHost(this)
        animation = BannerAdAnimation()
        adTracker = BannerAdTracker(analyticsManager, "banner_ad", sourceScreen)
        trackingSent = false
        bannerView = bannerAdsView
        bannerAdsView.visibility = View.GONE

        val bannerAdContainer = bannerAdsView.bannerAdContainer

        // The WebView is configured on the main dispatcher because Android WebView calls must run
        // on the UI thread; release cancels this job, which stops it during the delay before
        // anything loads.
        renderJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
            webView = bannerAdContainer
            delayMillis = adsConfig.delayMillis ?: 0
            adUrl = adsConfig.adUrl

            delay(delayMillis)

            val localWebView = webView
            val currentUrl = adUrl
            // With a null or empty URL the WebView is left untouched, but rendered is still set to
            // true below.
            if (!currentUrl.isNullOrEmpty() && localWebView != null) {
                val jsBridge = JsBridge(jsHost)
                localWebView.webViewClient = BannerWebViewClient()
                localWebView.settings.javaScriptEnabled = true
                localWebView.settings.domStorageEnabled = true
                // Page scripts reach jsHost through this bridge object under the given interface
                // name.
                localWebView.addJavascriptInterface(jsBridge, "SVGlanceMesonInterface")
                localWebView.loadUrl(currentUrl)

                if (!trackingSent) {
                    trackingSent = true
                    adTracker?.logImpression(this@BannerAdImpl.trackingParams)
                }
            }

            rendered = true
            // The expand animation runs only if adShown is already true when rendering finishes;
            // bind itself leaves it false.
            if (adShown) {
                animationJob = CoroutineContextProvider.scope(Dispatchers.Main).launch {
                    // Keeps the expand step from running twice if it is launched more than once.
                    if (animationStarted) return@launch

                    bannerAdsFlow.emit(true)
                    animationStarted = true

                    val view = bannerView ?: return@launch
                    delay(200)
                    view.visibility = View.VISIBLE
                    adTracker?.logAdState(true, "ad_started", this@BannerAdImpl.trackingParams)

                    // Expands from 0 to 50 dp; at a density of 3 that is 0 to 150 px.
                    animation?.animateHeightFromTo(
                        view,
                        dpToPx(view, 0),
                        dpToPx(view, 50)
                    )
                }
            }
        }

        // A missing map becomes an empty one, so the tracker calls never get null from bind.
        this.trackingParams = trackingParams ?: ArrayMap()
        this.sourceScreen = sourceScreen
    }

    fun stopAdWithAnimation() {
        CoroutineContextProvider.scope(Dispatchers.Main).launch {
            // If the ad never started, there is nothing to collapse and no end event is logged.
            if (animationStarted.not()) return@launch
            bannerAdsFlow.emit(false)
            val view = bannerView ?: return@launch
            val animation = this@BannerAdImpl.animation
            // collapse the banner over its configured height range while it is still visible
            if (animation != null && view.visibility == View.VISIBLE) {
                val range = animation.heightRange
                animation.animateHeightFromTo(
                    view,
                    dpToPx(view, range.startDp),
                    dpToPx(view, range.endDp)
                )
            }
            // The banner is hidden whether or not the collapse animation ran.
            view.visibility = View.GONE
            adTracker?.logAdState(false, "ad_ended", trackingParams)
        }
    }

    override fun release() {
        // The end event is logged only when the ad was shown, pairing it with the earlier start
        // event.
        if (adShown) {
            adTracker?.logAdState(false, "ad_ended", trackingParams)
        }
        adShown = false
        trackingSent = true

        animation?.let {
            it.animator?.cancel()
            it.job?.cancel()
        }
        renderJob?.cancel()
        animationJob?.cancel()

        jsHost = null
        bannerView?.let { it.visibility = View.GONE }
        bannerView = null
        webView = null

        // The value is set directly rather than emitted because release is not a suspending
        // function.
        bannerAdsFlow.value = false
    }

    inner class BannerWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url != null) {
                val requestUrl = request.url
                val currentBaseUrl = buildBaseUrl(requestUrl)
                val currentAdUrl = adUrl
                val adBaseUrl = if (!currentAdUrl.isNullOrEmpty()) buildBaseUrl(Uri.parse(currentAdUrl)) else null

                if (currentBaseUrl != adBaseUrl) {
                    val urlString = request.url.toString()
                    val bottomSheet = BannerAdBottomSheetFragment()
                    bottomSheet.arguments = Bundle().apply { putString("container_url", urlString) }
                    val activity = webView?.context as? AppCompatActivity
                    activity?.supportFragmentManager?.let { fm ->
                        fm.beginTransaction().add(bottomSheet, "BannerAdBottomSheetFragment").commitAllowingStateLoss()
                    }

                    // When a callback name is set, the page is told which URL was diverted. Errors
                    // thrown by the script are swallowed both inside the page and here.
                    val callbackName = jsCallbackName
                    if (callbackName != null) {
                        // the URL is passed to the page's callback as a quoted string literal
                        val jsCall = callbackName + "(" + JSONObject.quote(request.url.toString()) + ")"
                        try {
                            val js = "javascript:try{$jsCall}catch(e){}"
                            webView?.evaluateJavascript(js, null)
                        } catch (_: Exception) {
                            // ignore
                        }
                    }
                    // Returning true stops the WebView from navigating to the URL itself.
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * The product is truncated, not rounded: 50 dp at a density of 2.75 gives 137.5, which becomes
     * 137 px.
     */
    private fun dpToPx(view: View, dp: Int): Int = (dp * view.resources.displayMetrics.density).toInt()

    /**
     * The query and fragment are dropped; the result is null when the scheme or host is missing.
     */
    private fun buildBaseUrl(uri: Uri): String? {
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        return if (scheme != null && host != null) {
            buildString {
                append(scheme)
                append("://")
                append(host)
                path?.let { append(it) }
            }
        } else {
            null
        }
    }
}

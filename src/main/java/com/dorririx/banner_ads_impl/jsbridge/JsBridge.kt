/*
 * Forwards each of the ad page's calls to the listener unchanged; with a null listener every call
 * does nothing. Android runs these methods on the web view's own background thread, not on the
 * main thread.
 */
package com.dorririx.banner_ads_impl.jsbridge

import android.webkit.JavascriptInterface

/** The interface the ad page calls (as SVGlanceMesonInterface); each call goes to the listener. */
class JsBridge(private val listener: JsBridgeListener?) {
    /**
     * What the page can report: its ready state, a url, a close request, an analytics event, and a
     * url for the host's link handling.
     */
    interface JsBridgeListener {
        fun onAdStateChanged(ad_state_ready: Boolean)
        fun onUrlReceived(url: String)
        fun onBannerClose()
        fun sendCustomAnalyticsEvent(eventString: String, versionId: String)
        fun setOverrideUrlLoadingCallback(url: String)
    }

    /**
     * Only methods annotated this way are visible to the page's JavaScript.
     */
    @JavascriptInterface
    fun onAdStateChanged(ready: Boolean) = listener?.onAdStateChanged(ready)

    @JavascriptInterface
    fun onUrlReceived(url: String) = listener?.onUrlReceived(url)

    @JavascriptInterface
    fun onBannerClose() = listener?.onBannerClose()

    @JavascriptInterface
    fun sendCustomAnalyticsEvent(eventString: String, versionId: String) =
        listener?.sendCustomAnalyticsEvent(eventString, versionId)

    @JavascriptInterface
    fun setOverrideUrlLoadingCallback(url: String) = listener?.setOverrideUrlLoadingCallback(url)
}

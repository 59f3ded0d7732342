/*
 * Exposes a highlights page's calls to the app: each @JavascriptInterface method answers from
 * values fixed at construction (glance id, package name), asks the analytics bus for the
 * impression, or hands the call to one of two replaceable callbacks. Event and deep-link calls go
 * to webCallback, and keyboard, sheet, CTA and volume calls go to bridgeCallback. When the
 * matching callback is null a call does nothing and a query answers its fallback, so the page can
 * call in before the screen has wired anything.
 */
package glance.render.sdk.highlights

import android.content.Context
import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.ui.sdk.bubbles.highlights.HighlightsBridgeCallback

/**
 * The highlights pages' JS bridge (GlanceAndroidInterface in a CTA sheet, ActionDialogFragment): the
 * page's glance, its native-keyboard and sheet calls handed to the screen's [bridgeCallback], and the
 * screen's web callback (events, deep links) once one is set.
 */
class HighlightsJsBridge(
    private val context: Context,
    private val glanceId: String,
    private val analytics: AnalyticsEventBus,
    var bridgeCallback: HighlightsBridgeCallback?,
    private var webCallback: WebBridgeCallback?,
) {
    /** The screen's web callback (CtaFragmentNavigator hands the one just added). */
    fun setCallback(callback: WebBridgeCallback?) {
        // Replaces any earlier callback: logEvent and openDeeplink reach only the latest one, and
        // null makes them do nothing.
        webCallback = callback
    }

    @JavascriptInterface
    fun getGlanceId(): String = glanceId

    /**
     * Looked up on each call, so the page gets whatever impression the bus holds for this glance
     * at that moment, possibly null.
     */
    @JavascriptInterface
    fun getImpressionId(): String? = analytics.getImpressionId(glanceId)

    @JavascriptInterface
    fun getPackageName(): String = context.packageName

    @JavascriptInterface
    fun logEvent(id: String?, metaData: String?) {
        webCallback?.logEvent(id, metaData)
    }

    @JavascriptInterface
    fun openDeeplink(url: String?, trampolineUrl: String?, id: String?, candidate: String?) {
        webCallback?.openDeeplink(url, trampolineUrl, id, candidate)
    }

    @JavascriptInterface
    fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
        bridgeCallback?.openCtaUrl(url, isExternalUrl, deeplink, fallbackInPercent)
    }

    @JavascriptInterface
    fun closeBottomSheet() {
        bridgeCallback?.closeBottomSheet()
    }

    @JavascriptInterface
    fun openNativeKeyboard() {
        bridgeCallback?.openNativeKeyboard()
    }

    @JavascriptInterface
    fun closeNativeKeyboard() {
        bridgeCallback?.closeNativeKeyboard()
    }

    @JavascriptInterface
    fun enableNumericKeyboard(value: Boolean) {
        bridgeCallback?.enableNumericKeyboard(value)
    }

    /**
     * The page's requestKeyboardData is served by the callback's sendKeyboardData.
     */
    @JavascriptInterface
    fun requestKeyboardData() {
        bridgeCallback?.sendKeyboardData()
    }

    /**
     * Answers false, closed, when no bridge callback is set.
     */
    @JavascriptInterface
    fun isNativeKeyboardOpen(): Boolean = bridgeCallback?.isNativeKeyboardOpen() ?: false

    /**
     * Answers 0 when no bridge callback is set, so the page lays out as if no keyboard were shown.
     */
    @JavascriptInterface
    fun getNativeKeyboardHeight(): Int = bridgeCallback?.getNativeKeyboardHeight() ?: 0

    /**
     * The page passes its callback as a string, and the bridge callback decides how to use it.
     */
    @JavascriptInterface
    fun registerVolumeUpCallback(callback: String) {
        bridgeCallback?.registerVolumeUpCallback(callback)
    }

    @JavascriptInterface
    fun onUnmuteNudgeFinish() {
        bridgeCallback?.onUnmuteNudgeFinish()
    }
}

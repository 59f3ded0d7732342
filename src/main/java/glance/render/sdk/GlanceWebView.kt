package glance.render.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.bridges.type.DataJsBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebViewCallback
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.DataBridgeParams
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUtils
import glance.sdk.analytics.eventbus.events.impression.TabLoadData
import glance.sdk.feature_registry.FeatureRegistry

/**
 * The render SDK's WebView for the web tabs, game centre and game play: loads a page with its beacon macros filled,
 * keeps the URL shown for the JS bridges' checks, hands http(s) links to itself and other schemes to WebNavigator
 * (the deeplink-error listener hears when none opens), and tells its screen of page loads, errors and progress.
 */
@SuppressLint("SetJavaScriptEnabled")
open class GlanceWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    /** The URL the page shown came from (the last one started or visited; a screen's own client sets it). */
    var currentUrl: String? = null

    private val tabLoadData = TabLoadData()
    private var initializedFrom: String? = null
    private var featureRegistry: FeatureRegistry? = null
    private var webBrowserCallback: WebBrowserCallback? = null
    private var pageFinishedListener: ((String) -> Unit)? = null
    private var progressListener: ((Int) -> Unit)? = null
    private var deeplinkErrorListener: (() -> Unit)? = null

    /** The page's JS function to ask before a link leaves the page (set through the dynamic-web bridge), or null. */
    private var overrideUrlLoadingCallback: String? = null

    /** The screen whose native keyboard takes the page's input (the rewards page), or null. */
    var keyboardHost: NativeKeyboardHost? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        val host = keyboardHost ?: return connection
        connection?.let { host.setInputConnection(it) }
        host.setKeyboardVisible(true)
        host.sendKeyboardHeightToWebView(this)
        return connection
    }

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                currentUrl = url
                isPageLoaded = false
                webBrowserCallback?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                isPageLoaded = true
                webBrowserCallback?.onPageFinished(url)
                webBrowserCallback?.onPageLoadEvent(PageLoadEvent(url))
                pageFinishedListener?.invoke(url)
                onLoadCompletedEvent?.invoke()
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                currentUrl = url
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) webBrowserCallback?.onError(WebViewError(error.errorCode, error.description?.toString()))
                if (request.isForMainFrame) onLoadErrorEvent?.invoke()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (WebUtils.isWebUrl(url)) {
                    overrideUrlLoadingCallback?.let { evaluateJs("$it(${org.json.JSONObject.quote(url)})") }
                    return false
                }
                WebNavigator.openUrl(featureRegistry, url, context, deeplinkErrorListener, initializedFrom ?: "web")
                return true
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }
        }
    }

    fun getTabLoadData(): TabLoadData = tabLoadData

    /** Whether the page shown has finished loading (the game centre hands it its launch parameters then). */
    var isPageLoaded = false
        private set

    /** A game's page (the game centre) plays its sound and video without a tap first. */
    fun setGameWebView(isGame: Boolean) {
        settings.mediaPlaybackRequiresUserGesture = !isGame
    }

    /** Which screen set the view up ("DynamicWeb", "Live", "game_play" ...): the source of the links it opens. */
    fun setInitializedFrom(source: String) {
        initializedFrom = source
    }

    fun setWebBrowserCallback(callback: WebBrowserCallback?) {
        webBrowserCallback = callback
    }

    fun setPageFinishedListener(listener: ((String) -> Unit)?) {
        pageFinishedListener = listener
    }

    fun setProgressListener(listener: ((Int) -> Unit)?) {
        progressListener = listener
    }

    fun setDeeplinkErrorListener(listener: (() -> Unit)?) {
        deeplinkErrorListener = listener
    }

    fun setOverrideUrlLoadingCallback(jsCallback: String?) {
        overrideUrlLoadingCallback = jsCallback
    }

    /**
     * Loads [url] with the beacon's macros filled ($USER_ID, $GPID ...); the first load (isInitialize) sets the view up
     * with the shared web settings first.
     */
    fun load(url: String, isInitialize: Boolean, beaconData: BeaconData?, featureRegistry: FeatureRegistry, configValues: ConfigValues, source: String) {
        this.featureRegistry = featureRegistry
        setInitializedFrom(source)
        if (isInitialize) WebUtils.configureWebView(this, featureRegistry, configValues, true)
        loadUrl(beaconData?.let { BeaconMacroReplacer.replaceMacros(it, url) } ?: url)
    }

    /**
     * The dynamic web tab's load: the view gets the shared web settings (third-party cookies as
     * [allowThirdPartyCookies] and the config allow), the page's user agent where one is given, then [url] with the
     * beacon's macros filled.
     */
    fun initialize(url: String, allowThirdPartyCookies: Boolean, beaconData: BeaconData?, featureRegistry: FeatureRegistry,
                   configValues: ConfigValues, userAgent: String) {
        this.featureRegistry = featureRegistry
        WebUtils.configureWebView(this, featureRegistry, configValues, allowThirdPartyCookies)
        if (userAgent.isNotEmpty()) settings.userAgentString = userAgent
        loadUrl(beaconData?.let { BeaconMacroReplacer.replaceMacros(it, url) } ?: url)
    }

    /**
     * Adds the dynamic web tab's bridges before its page loads: the dynamic-web bridge over [webViewCallback] and the
     * navigation bridge over [highlightsCallback], with the device facts every page may ask; each answers only while
     * [jsBridgeCallback] allows the page shown.
     */
    fun addJsBridges(jsBridgeCallback: JsBridgeCallback, highlightsCallback: BaseBridgeCallbacks, webViewCallback: WebViewCallback) {
        WebViewConfigurationImpl().configure(this, listOf(
            DataJsBridge(DataBridgeParams(webViewCallback, jsBridgeCallback)),
            NavigationJsBridge(NavigationBridgeParams(webViewCallback, null, highlightsCallback, null, jsBridgeCallback)),
        ), jsBridgeCallback)
    }

    override fun loadUrl(url: String) {
        currentUrl = url
        super.loadUrl(url)
    }

    /** Runs [js] in the page (on the view's thread); a destroyed view only logs. */
    @JvmOverloads
    fun evaluateJs(js: String, callback: ValueCallback<String>? = null) {
        try {
            evaluateJavascript(js, callback)
        } catch (e: Exception) {
            Logger.error(e, "evaluateJs failed: %s", js)
        }
    }

    /** Tells the page how much of it the keyboard (or the tab bar) covers. */
    fun setKeyboardHeight(height: Int) = evaluateJs("setKeyboardHeight($height)")

    /** The tab is shown again: the page resumes and gets its focus back. */
    fun onTabSelected() {
        onResume()
        evaluateJs("onFocus()")
    }

    /** The user left the tab: the page loses focus and pauses. */
    fun onTabDeselected() {
        evaluateJs("outOfFocus()")
        onPause()
    }

    // What the highlights feed's web pages call (WebpeekGlanceFragment).
    private var onLoadErrorEvent: (() -> Unit)? = null
    private var onLoadCompletedEvent: (() -> Unit)? = null

    /**
     * Loads a page of the highlights feed: [url] with the beacon's macros filled; touches reach the page only when
     * [interactionEnabled]; [onLoadCompletedEvent] runs when it has loaded, [onLoadErrorEvent] when it failed.
     */
    fun loadUrl(url: String, interactionEnabled: Boolean, beaconData: BeaconData?, onLoadErrorEvent: (() -> Unit)?,
                onLoadCompletedEvent: (() -> Unit)?, onLoadCompletedEventPartner: String?) {
        this.onLoadErrorEvent = onLoadErrorEvent
        this.onLoadCompletedEvent = onLoadCompletedEvent
        Logger.d("loading %s for %s", url, onLoadCompletedEventPartner)
        isClickable = interactionEnabled
        setInteractionEnabled(interactionEnabled)
        loadUrl(beaconData?.let { BeaconMacroReplacer.replaceMacros(it, url) } ?: url)
    }

    /** Whether touches reach the page. */
    fun setInteractionEnabled(enabled: Boolean) {
        setOnTouchListener(if (enabled) null else OnTouchListener { _, _ -> true })
    }

    /** Draws the page with the GPU or without it. */
    fun setHardwareAccelerated(enabled: Boolean) {
        setLayerType(if (enabled) LAYER_TYPE_HARDWARE else LAYER_TYPE_SOFTWARE, null)
    }

    fun callJs(js: String, callback: ValueCallback<String>?) = evaluateJs(js, callback)

    fun runJavascript(js: String, callback: ValueCallback<String>?) = evaluateJs(js, callback)

    /** The page came on screen: it resumes and gets its focus. */
    fun onViewVisible() = onTabSelected()

    /** The page left the screen: it loses focus and pauses. */
    fun onViewHidden() = onTabDeselected()

    /** The unlock the page asked for failed, or went through. */
    fun onUnlockFailed() = evaluateJs("onUnlockFailed()")

    fun onPostUnlock() = evaluateJs("onPostUnlock()")

    /** The screen loaded a page again (the live tab on reconnecting): it counts as not loaded until that page finishes. */
    fun onLoaded() {
        isPageLoaded = false
    }

    /** Stops the page and frees the view; it is not used again. */
    fun release() {
        webBrowserCallback = null
        pageFinishedListener = null
        progressListener = null
        deeplinkErrorListener = null
        stopLoading()
        removeAllViews()
        destroy()
    }
}

/**
 * Readies a web view for the JS controllers its bridges are (JavaScript on) before its page is shown; a view already
 * released only logs.
 */
fun GlanceWebView.tryAttachWebViewToJsController() {
    try {
        settings.javaScriptEnabled = true
    } catch (e: Exception) {
        Logger.error(e, "Could not attach the web view to its JS controller")
    }
}

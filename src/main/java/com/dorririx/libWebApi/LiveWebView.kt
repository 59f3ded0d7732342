/*
 * Provides a WebView that copies a settings bundle onto itself, rewrites loaded URLs through an
 * injected macro replacer whenever macroContext is set, and forwards progress, load errors and
 * page completion to optional listeners. Those listeners fire only after applySettings installs
 * the inner ChromeClient and LiveWebViewClient. These clients write currentProgress and
 * errorResource, whose observers call the listeners. The page-finished client also runs a pending
 * onFocus() script. touchEnabled decides both the touch listener and what dispatchTouchEvent
 * reports.
 */
package com.dorririx.libWebApi

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.dorririx.libWebApi.bridge.jsbridge.JsBridgeInterface
import com.dorririx.libWebApi.bridge.macro.MacroContext
import com.dorririx.libWebApi.bridge.macro.MacroReplacer
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class LiveWebView : WebView, KoinComponent {

  companion object {
    /**
     * These defaults turn on JavaScript, DOM storage and databases, allow file but not content
     * access, and prefer cached content over the network.
     */
    @JvmField
    val DEFAULT_SETTINGS = WebViewSettings(
      allowFileAccess = true,
      allowContentAccess = false,
      javaScriptEnabled = true,
      domStorageEnabled = true,
      cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK,
      javaScriptCanOpenWindowsAutomatically = true,
      databaseEnabled = true,
      loadsImagesAutomatically = true,
      builtInZoomControls = true,
      false
    )
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  var progressListener: ((Int) -> Unit)? = null
  var errorListener: ((WebResourceError?) -> Unit)? = null
  var pageFinishedListener: (() -> Unit)? = null

  /**
   * Returns this view itself. It is open so a subclass can expose another LiveWebView.
   */
  open val webView: LiveWebView
    get() = this

  open var thirdPartyCookiesEnabled = false

  /**
   * Setting false installs a TouchBlocker as the touch listener and makes dispatchTouchEvent
   * report events as unhandled. Setting true removes the listener.
   */
  open var touchEnabled = true
    set(value) {
      field = value
      if (value) setOnTouchListener(null)
      else setOnTouchListener(TouchBlocker())
    }

  /**
   * Koin resolves this lazily, on the first loadUrl made while macroContext is non-null.
   */
  private val macroReplacer: MacroReplacer by inject()
  /**
   * While this is non-null, both loadUrl overloads pass the URL through macroReplacer with this
   * context before loading.
   */
  var macroContext: MacroContext? = null

  // Asks the keyboard not to learn from what is typed here.
  final override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
    // When the base class makes no connection, null is returned and outAttrs is left untouched.
    val ic: InputConnection = super.onCreateInputConnection(outAttrs) ?: return null
    outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
    return ic
  }

  final override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    try {
      // The result of normal dispatch is discarded. The return value depends only on touchEnabled,
      // so the view claims every event while enabled and none while disabled.
      super.dispatchTouchEvent(event)
    } catch (illegalArgumentException: IllegalArgumentException) {
      // Ignored
    }
    return touchEnabled
  }

  /**
   * When this is true at the next onPageFinished, onFocus() is posted to the page and the flag is
   * cleared, so it runs once per setting.
   */
  var focusPending = false

  @SuppressLint("SetJavaScriptEnabled")
  fun applySettings(webViewSettings: WebViewSettings) {
    // Long clicks, haptics, focus and autofill are switched off on the view itself before any
    // WebSettings are copied.
    isLongClickable = false
    setOnLongClickListener(LongClickBlocker())
    isHapticFeedbackEnabled = false
    isFocusable = false
    isFocusableInTouchMode = false
    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

    val settings: WebSettings = settings

    settings.allowFileAccess = webViewSettings.allowFileAccess
    settings.allowContentAccess = webViewSettings.allowContentAccess

    settings.javaScriptEnabled = webViewSettings.javaScriptEnabled
    settings.domStorageEnabled = webViewSettings.domStorageEnabled
    settings.cacheMode = webViewSettings.cacheMode
    settings.javaScriptCanOpenWindowsAutomatically = webViewSettings.javaScriptCanOpenWindowsAutomatically
    settings.databaseEnabled = webViewSettings.databaseEnabled
    settings.loadsImagesAutomatically = webViewSettings.loadsImagesAutomatically

    // The layout algorithm is always NORMAL and is not taken from the bundle.
    settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
    settings.builtInZoomControls = webViewSettings.builtInZoomControls
    settings.displayZoomControls = webViewSettings.displayZoomControls

    setLayerType(View.LAYER_TYPE_HARDWARE, null)

    // This hook runs after WebSettings are copied but before the background and clients are set.
    // Any clients an override installs are therefore replaced below.
    onSettingsApplied()

    setBackgroundColor(Color.TRANSPARENT)

    // These clients connect progress, errors and page completion to the listeners. Calling
    // applySettings again installs fresh ones.
    webViewClient = LiveWebViewClient(context)
    webChromeClient = ChromeClient()
  }

  open fun onSettingsApplied() {
    // Override to add custom settings after standard settings are applied
  }

  /**
   * For example, with macroContext set the URL first goes through macroReplacer.replace(url,
   * context). With it null, the URL loads unchanged.
   */
  final override fun loadUrl(url: String) {
    macroContext?.run {
      super.loadUrl(macroReplacer.replace(url, this))
    } ?: run {
      super.loadUrl(url)
    }
  }

  /**
   * This uses the same macro rule as the single-argument overload. The headers pass through
   * unchanged.
   */
  final override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
    macroContext?.run {
      super.loadUrl(macroReplacer.replace(url, this), additionalHttpHeaders)
    } ?: run {
      super.loadUrl(url, additionalHttpHeaders)
    }
  }

  open fun addJavascriptInterfaces(
    interfaces: androidx.collection.ArrayMap<String, Any>?
  ) {
    // A null map registers nothing. Each key becomes the JavaScript name of its object.
    interfaces?.forEach {
      (name: String, obj: Any) ->
      // The bridge learns its web view before it is registered.
      if  (obj is JsBridgeInterface)
        obj.attachWebView(this)
      addJavascriptInterface(obj, name)
    }
  }

  /**
   * Every assignment calls progressListener with the new value, even when it repeats the previous
   * one. ChromeClient is what writes it.
   */
  var currentProgress: Int by Delegates.observable(0) { kProperty: KProperty<*>, previousValue: Int, newValue: Int ->
    progressListener?.invoke(newValue)
  }

  /**
   * Each assignment, which comes from LiveWebViewClient.onReceivedError, calls errorListener. The
   * error passed along may be null.
   */
  private var errorResource: WebResourceError? by Delegates.observable(null) { kProperty: KProperty<*>, previousValue: WebResourceError?, newValue: WebResourceError? ->
    errorListener?.invoke(newValue)
  }

  final override fun goForward() {
    // With no forward history this returns quietly instead of calling the platform method.
    if (!canGoForward()) return
    super.goForward()
  }

  final override fun goBack() {
    // With no back history this returns quietly.
    if (!canGoBack()) return
    super.goBack()
  }

  // Evaluates the script once the view's message queue gets to it.
  fun postEvaluateJavascript(js: String, callback: ValueCallback<String>?) {
    this@LiveWebView.post { evaluateJavascript(js, callback) }
  }

  inner class ChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
      super.onProgressChanged(view, newProgress)
      currentProgress = newProgress
    }
  }

  /**
   * Each override calls the base client first, then updates this view's state.
   */
  inner class LiveWebViewClient(context: Context) : BaseWebViewClient(context) {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
      super.onReceivedError(view, request, error)
      errorResource = error
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      if (focusPending) {
        // The script is posted, so it runs after this callback returns. It has an effect only if
        // the page defines onFocus.
        postEvaluateJavascript("onFocus()", null)
        focusPending = false
      }
      // The listener runs after any focus script has been queued, not after it has finished.
      pageFinishedListener?.invoke()
    }
  }

  fun setOverrideUrlLoadingCallback(callback: String?) {
  }

}

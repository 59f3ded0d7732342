/*
 * Shows a full-screen dialog whose NestedWebView loads the CTA URL from the fragment arguments,
 * with a loader (Lottie animation or progress bar), an optional in-app keyboard and JavaScript
 * bridges exposed to the page. onViewCreated reads the arguments, injects dependencies when the
 * host is BubblesActivity, sets up the loader, web view clients and bridges, and then loads the
 * URL. After that, the web view's progress and page-finished callbacks hide the loader and send
 * the loading analytics. Back presses, the close button, a bridge close call and onPause all end
 * in sendCtaViewEvent and a dismissal, and onDestroyView sends any pending analytics and detaches
 * global listeners. Flags such as ctaViewImpressionPending, ctaLoaderPending and loaderExitPending
 * are cleared on first use, so their events go out once per load.
 */
package glance.ui.sdk.bubbles.views

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asLiveData
import com.airbnb.lottie.LottieCompositionFactory
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import glance.internal.sdk.commons.util.DisplayUtils
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.NetworkStateObserver
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.WebViewFileUtils
import glance.render.sdk.BubbleEvent
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.bridges.impl.AndroidUtilJsBridgeImpl
import glance.render.sdk.jsBridge.bridges.impl.CookieJsBridge
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.render.sdk.jsBridge.params.impl.AndroidUtilParams
import glance.render.sdk.jsBridge.params.impl.CookieParams
import glance.render.sdk.highlights.HighlightsJsBridge
import glance.render.sdk.utils.ThreadUtils
import glance.render.sdk.utils.WebViewUtils
import glance.render.sdk.utils.WebUrlChecker
import glance.render.sdk.webBridges.OciJsBridgeFactory
import glance.render.sdk.webBridges.PreferencesJsBridgeFactory
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.impression.CtaLoaderEvent
import glance.sdk.analytics.eventbus.events.impression.CtaLoaderExitEvent
import glance.sdk.analytics.eventbus.events.impression.CtaViewEvent
import glance.sdk.analytics.eventbus.events.session.modeFromString
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.DeepLinkHelper
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.helpers.BubbleErrorHandlingWebViewClient
import glance.ui.sdk.bubbles.highlights.HighlightsBridgeCallback
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.keyboard.KeyboardState
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import glance.ui.sdk.bubbles.models.CtaLoaderOptions
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callbackRef may be supplied by the creator; when it is null and both peekFromLs and
 * loadAndroidJs are true, onViewCreated fills it with a CallbackDelegate around
 * webViewCallbackLazy.
 */
class ActionDialogFragment(var callbackRef: WeakReference<WebBridgeCallback>? = null) :
  DialogFragment() {

  /**
   * newInstance uses the no-argument constructor, so callbackRef starts null and any callback the
   * bridges get comes from onViewCreated.
   */
  companion object {
    /** The sheet for the CTA its arguments give (cta.url, glanceId, the loader and view options). */
    @JvmStatic
    fun newInstance(arguments: Bundle): ActionDialogFragment = ActionDialogFragment().apply { this.arguments = arguments }
  }

  /** The sheet's bridges, as the navigator hands them a callback. */
  val bridgeConfig = BridgeConfig()

  /**
   * bridgeApi stays null unless the loadAndroidJs argument is true, in which case onViewCreated
   * stores the same HighlightsJsBridge it registers as GlanceAndroidInterface.
   */
  class BridgeConfig {
    var bridgeApi: HighlightsJsBridge? = null
  }

  /**
   * The injected fields are set only when the host activity is BubblesActivity; otherwise they
   * stay uninitialised, which is why onDestroyView checks analytics and networkStateObserver with
   * isInitialized before touching them.
   */
  @Inject lateinit var analytics: AnalyticsEventBus

  @Inject lateinit var coroutineContext: CoroutineContext

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject lateinit var ociJsBridgeFactory: OciJsBridgeFactory

  /**
   * Supplies the full-screen-loader switch and the maxCtaLoader value that becomes
   * progressThreshold.
   */
  @Inject lateinit var featureRegistry: FeatureRegistry

  /**
   * Used for the web view settings and for the cookie-consent counters updated when consent is
   * required.
   */
  @Inject lateinit var uiConfigStore: ConfigValues

  @Inject lateinit var networkStateObserver: NetworkStateObserver

  @Inject lateinit var backgroundContext: CoroutineContext

  /**
   * Maps a view id to its view. findCachedView stores only hits, so an id that was not found is
   * looked up again on the next call.
   */
  private val viewCache = mutableMapOf<Int, View>()

  private var webViewCallbackBridge: WeakReference<WebBridgeCallback>? = null

  private var highlightsBridge: HighlightsJsBridge? = null

  /**
   * The holder reads webViewCallbackBridge through a lambda at call time rather than copying it,
   * and its close action dismisses the dialog; it is created only when onViewCreated wraps it in a
   * CallbackDelegate.
   */
  private val webViewCallbackLazy: kotlin.Lazy<CallbackHolder> = lazy {
    CallbackHolder({ webViewCallbackBridge }, { dismissDialog() })
  }

  /**
   * Scoped to the activity through activityViewModels with the injected factory; the factory
   * lambda runs on first access, so the view model must not be touched before injection has run.
   */
  private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
  /**
   * Lazily built callback that keeps a strong reference to this fragment; it is handed to
   * HighlightsJsBridge and also serves keyboardListener.
   */
  private val hightlightsBridgeCallback: HighlightsBridgeCallback by lazy {
    HighlightsCallback(this)
  }
  /**
   * Constant sent as the value field of both the loader event and the CTA view event.
   */
  private val progressValue = 1f
  /**
   * Replaced in onViewCreated by the glanceId argument, or by the literal "glanceId" when that
   * argument is missing.
   */
  private var glanceId: String = ""
  private var cookiesConsentFragment: CookiesConsentDialogFragment? = null
  /**
   * Returns false so the web view still receives and handles every touch itself.
   */
  private val touchListener = View.OnTouchListener { v, event ->
    // A release on a text field connects the native keyboard 200 ms later; any other release hides it.
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      // The cast holds because this listener is attached only to the NestedWebView at
      // setOnTouchListener below.
      val webView = v as NestedWebView
      if (webView.hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
        webView.postDelayed({
          // A null input connection leaves the keyboard panel hidden and unbound.
          val inputConnection = webView.onCreateInputConnection(EditorInfo())
          if (inputConnection != null) {
            view?.findViewById<LatinKeyboardView>(R.id.keyboardView)?.setInputConnection(inputConnection)
            view?.findViewById<ConstraintLayout>(R.id.keyboard)?.setVisible()
          }
        }, 200)
      } else {
        view?.findViewById<ConstraintLayout>(R.id.keyboard)?.setGone()
      }
    }
    false
  }
  private var ctaUrl: String? = null
  /**
   * Wall-clock milliseconds taken just after loadUrl2 starts the load; getElapsedTime measures
   * every loader timing from it.
   */
  private var loadStartTime = 0L
  /**
   * Cleared by the first sendCtaViewEvent, so only the first exit reason is reported for this
   * view.
   */
  private var ctaViewImpressionPending = true
  /**
   * Cleared when progress first reaches 100 or in onDestroyView, whichever comes first, so the
   * loader event is sent exactly once.
   */
  private var ctaLoaderPending = true
  /**
   * Set by any bubble event from the error-handling client and cleared by the network observer
   * when it reloads; it also changes how Back behaves after goBack.
   */
  private var needsReload = false
  /**
   * Set on a reload so that onPageFinished wipes the history once the reloaded page is up.
   */
  private var clearHistoryOnFinish = false
  private var volumeUpCallback: String? = null // name of the JS function registered by the page, if any
  private var loadAndroidJs = false
  private var peekFromLs = false
  /**
   * Uri.EMPTY means requests go to the network; any other value is the base used to rewrite
   * requests through the asset loader.
   */
  private var currentFileUri: Uri = Uri.EMPTY
  private var loaderExitPending = true
  /**
   * A percentage: the loader is hidden when progress strictly exceeds it.
   */
  private var progressThreshold = 50
  private var fullScreenLoader = false
  private var ctaLoaderEvent: CtaLoaderEvent? = null
  /**
   * Guards analytics.ctaLoaded so it fires once, either from onPageFinished or, if the page never
   * finished, from onDestroyView.
   */
  private var ctaLoadedReported = false

  // Default unlockCallback
  private var unlockCallback: RenderUnlockListener? = null

  /**
   * Listener for the native keyboard
   */
  private val keyboardListener = LatinKeyboardView.NativeKeyboardListener { _, _ -> hightlightsBridgeCallback.sendKeyboardData() }

  /**
   * Back is handled in a fixed order: the consent sheet, then the in-app keyboard, then web
   * history, and only then closing the sheet.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return object : Dialog(requireActivity(), R.style.fullScreenDialog) {
      override fun onBackPressed() {
        // While the consent sheet is showing, Back goes only to that sheet and the dialog stays
        // open.
        if (cookiesConsentFragment?.isVisible == true) {
          cookiesConsentFragment?.let {
            Logger.info("Cookies consent handle back Pressed")
            it.handleBackPressed()
          }
          cookiesConsentFragment?.dismissFragment()
          return
        }

        val rootView = view ?: return
        // A visible in-app keyboard is hidden, and that press does nothing else.
        if (rootView.findViewById<ConstraintLayout>(R.id.keyboard).visibility == View.VISIBLE) {
          setGoneOf(rootView.findViewById<ConstraintLayout>(R.id.keyboard))
        } else {
          val webView = findCachedView(R.id.web_view) as NestedWebView?
          if (webView != null && webView.canGoBack()) {
            // After goBack the sheet stays open unless needsReload is set. With needsReload set it
            // still stays open on a validated connection, but closes when offline; for example,
            // after a load error with no network, Back both steps back and closes.
            webView.goBack()
            if (!needsReload) return // Don't finish
            val hostActivity = activity ?: return // Don't finish
            val connectivityManager = hostActivity.applicationContext
              .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A connection counts only when it has both the internet capability and a validated
            // network; a missing manager or no active network counts as offline.
            val isConnected = capabilities != null &&
              capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (isConnected) return // Don't finish
          }

          // This is reached when there is no web view or no history, or after a goBack made while
          // a reload is pending and the device is offline.
          sendCtaViewEvent("src_device_back")
          notifyBackPress()
          dismiss()
        }
      }
    }.apply {
      // No title bar, a transparent window background and match-parent size make the dialog fill
      // the screen with the layout's own background.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      setOnShowListener { bubbleViewModel }
    }
  }

  /**
   * Called from onDismiss and from closeWithSource, so a close through the bridge or the close
   * button reaches it on both paths.
   */
  var dismissListener: DialogInterface.OnDismissListener? = null
  /**
   * Given to the consent fragment. It drops the reference and hides the container, so the next
   * Back press goes back to the normal handling.
   */
  private val dismissListenerLazy: kotlin.Lazy<DialogInterface.OnDismissListener> = lazy {
    DialogInterface.OnDismissListener {
      cookiesConsentFragment = null
      view?.findViewById<FrameLayout>(R.id.bottom_sheet_container)?.visibility = View.GONE
    }
  }

  /** The connection's state, as the sheet observes it to reload a page that failed offline. */
  private val networkState by lazy { networkStateObserver.getConnectivityFlow().asLiveData() }

  /**
   * Acts only when an earlier error set needsReload and the connection reports true. It clears the
   * flag before reloading, so repeated connectivity emissions do not reload the page again.
   */
  private val networkObserverLazy: kotlin.Lazy<Observer<Boolean>> = lazy {
    Observer<Boolean> {
      if (needsReload) {
        if (it == true && ctaUrl != null) {
          needsReload = false
          clearHistoryOnFinish = true
          loadUrl2(ctaUrl!!)
        }
      }
    }
  }

  /**
   * The return inside getOrPut leaves findCachedView with null before anything is stored; a view
   * that is found stays cached under its id.
   */
  private fun findCachedView(resourceId: Int): View? {
    return viewCache.getOrPut(resourceId) {
      view?.findViewById(resourceId) ?: return null
    }
  }

  /**
   * dismissAllowingStateLoss does not throw when the state has already been saved, which matters
   * because onPause calls this.
   */
  private fun dismissDialog() {
    dismissAllowingStateLoss()
  }

  private fun notifyBackPress() {
    // Runs in the fragment's lifecycleScope, so the call is cancelled if that lifecycle is
    // destroyed before it runs.
    lifecycleScope.launch { bubbleViewModel.onBackPressed() }
  }

  /**
   * Has no effect unless the full-screen loader is in use, and it always cancels the running
   * animation before changing visibility.
   */
  internal fun setAnimationVisible(visible: Boolean) {
    if (fullScreenLoader) {
      view?.findViewById<LottieAnimationView>(R.id.animation_view)?.apply {
        cancelAnimation()
        if (!visible) {
          setVisibility(View.VISIBLE)
        } else {
          setVisibility(View.GONE)
        }
      }
    }
  }

  /**
   * The view event is sent first, while its pending flag is still set; then the dialog is
   * dismissed, the view model is told about the back press and the dismiss listener is called
   * directly.
   */
  private fun closeWithSource(source: String) {
    sendCtaViewEvent(source)
    dismissDialog()
    notifyBackPress()
    dismissListener?.onDismiss(dialog)
  }

  /**
   * Methods that touch views launch on Dispatchers.Main in the fragment's lifecycleScope and
   * return at once; they do nothing if the fragment has no view by then.
   */
  private class HighlightsCallback(val assetFragment: ActionDialogFragment) : HighlightsBridgeCallback() {

    override fun enableNumericKeyboard(value: Boolean) {
      assetFragment.lifecycleScope.launch(Dispatchers.Main) {
        val keyboardView = assetFragment.view?.findViewById<LatinKeyboardView>(R.id.keyboardView) ?: return@launch
        keyboardView.setNumericKeyboard(value)
      }
    }

    override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {}

    override fun closeBottomSheet() {
      assetFragment.closeWithSource("src_bridge_exit")
    }

    override fun closeNativeKeyboard() {
      assetFragment.lifecycleScope.launch(Dispatchers.Main) {
        assetFragment.view?.findViewById<ConstraintLayout>(R.id.keyboard)?.let {
          it.setGone()
        }
      }
    }

    /**
     * Sends the keyboard height, converted from pixels to dp, and its visibility to the page's
     * onKeyboardStateChanged; the try/catch wrapper makes a page without that function ignore the
     * call.
     */
    override fun sendKeyboardData() {
      assetFragment.view?.apply {
        val wv = findViewById<NestedWebView>(R.id.web_view)
        val isKeyboardVisible = findViewById<ConstraintLayout>(R.id.keyboard).visibility == View.VISIBLE
        val keyboardHeight = DisplayUtils.pxToDp(resources, findViewById<ConstraintLayout>(R.id.keyboard).height)
        wv.evaluateJavascript(
          "javascript:try{onKeyboardStateChanged(${
            KeyboardState.toJson(keyboardHeight, isKeyboardVisible)
          })}catch(e){}",
          null,
        )
      }
    }

    /**
     * Focus is requested 200 ms after the main-thread launch, on the web view's own queue.
     */
    override fun openNativeKeyboard() {
      assetFragment.lifecycleScope.launch(Dispatchers.Main) {
        assetFragment.view?.let {
          val wv = it.findViewById<NestedWebView>(R.id.web_view)
          wv?.postDelayed({ wv.requestFocus() }, 200L)
        }
      }
    }

    /**
     * Returns false when there is no view or no keyboard layout.
     */
    override fun isNativeKeyboardOpen(): Boolean {
      assetFragment.view?.let {
        val keyboardLayout = it.findViewById<ConstraintLayout>(R.id.keyboard)
        if (keyboardLayout != null) return keyboardLayout.isVisible
      }
      return false
    }

    /**
     * Reports 0 dp when there is no view or no keyboard layout; otherwise the measured pixel
     * height converted to dp.
     */
    override fun getNativeKeyboardHeight(): Int {
      var keyboardHeight = 0
      assetFragment.view?.apply {
        keyboardHeight = findViewById<ConstraintLayout>(R.id.keyboard)?.height ?: 0
      }
      return DisplayUtils.pxToDp(assetFragment.resources, keyboardHeight)
    }

    override fun registerVolumeUpCallback(callback: String) {
      assetFragment.volumeUpCallback = callback
    }

    override fun onUnmuteNudgeFinish() {}
  }

  /**
   * Executes [js] in the web view, ignoring script errors
   */
  private fun injectJavascript(js: String) {
    // The JavaScript try/catch swallows script errors inside the page, and the Kotlin catch logs
    // failures of the call itself; with no view, nothing runs.
    try {
      val jsCommand = "javascript:try{$js}catch(e){}"
      Logger.debug("Injecting javascript: %s", jsCommand)
      view?.findViewById<NestedWebView>(R.id.web_view)?.evaluateJavascript(jsCommand, null)
    } catch (exception: Exception) {
      Logger.error(
        exception,
        "SDK encountered an unexpected error injecting JavaScript: %s",
        js,
      )
    }
  }

  /**
   * Returns the host of [url] without scheme, path and port.
   */
  private fun computeDomain(url: String): String {
    val schemeEnd = url.indexOf("://")
    val start = if (schemeEnd < 0) 0 else schemeEnd + 3
    val pathStart = url.indexOf("/", start)
    val hostAndPort = url.substring(start, if (pathStart < 0) url.length else pathStart)
    val portStart = hostAndPort.indexOf(":")
    return if (portStart >= 0) hostAndPort.substring(0, portStart) else hostAndPort
  }

  /**
   * Loads the given [url] into the web view.
   */
  private fun loadUrl2(url: String) {
    // Does nothing without a view; the header rows show the computed host and the full URL.
    val fragmentView = view ?: return
    fragmentView.findViewById<TextView>(R.id.meta_header).text = computeDomain(url)
    fragmentView.findViewById<TextView>(R.id.header).text = url

    when {
      // A file URL is mapped to a local URI, and its base URI is stored so that
      // shouldInterceptRequest serves the page's resources through the asset loader. If the
      // mapping fails, the raw URL is loaded and currentFileUri keeps its previous value.
      url.startsWith("file:///") -> {
        val fileUri = WebViewFileUtils.toLocalFileUri(requireContext(), url)
        if (fileUri != null) {
          currentFileUri = WebViewFileUtils.getBaseUri(fileUri)
          fragmentView.findViewById<NestedWebView>(R.id.web_view).loadUrl(fileUri.toString())
        } else {
          fragmentView.findViewById<NestedWebView>(R.id.web_view).loadUrl(url)
        }
      }
      // A javascript: URL is resolved through WebViewFileUtils before it is loaded.
      url.startsWith("javascript:") -> {
        val jsString = WebViewFileUtils.resolveJavascriptUrl(requireContext(), url)
        fragmentView.findViewById<NestedWebView>(R.id.web_view).loadUrl(jsString)
      }
      else -> fragmentView.findViewById<NestedWebView>(R.id.web_view).loadUrl(url)
    }
  }

  /**
   * Records the outside-tap reason. Because sendCtaViewEvent sends only once, a later close reason
   * is not reported.
   */
  override fun onCancel(dialog: DialogInterface) {
    sendCtaViewEvent("src_tapped_outside")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.action_dialog_fragment, container, false)
  }

  /**
   * If the page never finished, ctaLoaded is sent here before ctaEnded, so every started CTA gets
   * both calls. This needs the glanceId argument and an injected analytics.
   */
  override fun onDestroyView() {
    arguments?.getString("glanceId")?.let { glanceId ->
      if (::analytics.isInitialized) {
        if (!ctaLoadedReported) {
          analytics.ctaLoaded(glanceId)
        }
        analytics.ctaEnded(glanceId)
      }
    }
    bubbleViewModel.isDialogFragmentVisible = false
    // Runs before the web view is destroyed below, so the page can still receive onDialogClosed.
    injectJavascript("onDialogClosed()")
    view?.apply {
      findViewById<LatinKeyboardView>(R.id.keyboardView).keyboardListener = null
      findViewById<NestedWebView>(R.id.web_view)?.destroy()
    }
    currentFileUri = Uri.EMPTY
    // A load cut short still sends its loader event, with whichever quartile times were recorded.
    if (ctaLoaderPending) {
      ctaLoaderPending = false
      val eventJson = JsonSerializer.toJson(ctaLoaderEvent, true)
      sendAnalyticsEvent(eventJson, "FS_CTA_LOADER")
    }
    // Clears the process-wide unlock listener, the bridge callback and the consent hook, so none
    // of them still points at this destroyed view.
    PostUnlockIntentHandler.get().unlockListener = null
    highlightsBridge?.bridgeCallback = null
    WebViewUtils.onCookiesConsentRequired = null
    if (::networkStateObserver.isInitialized) {
      networkState.removeObserver(networkObserverLazy.value)
    }
    super.onDestroyView()
  }

  /**
   * goBack is posted to the main handler, so it runs after the current dismissal has finished
   * rather than inside it.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    setAnimationVisible(false)
    dismissListener?.onDismiss(dialog)
    bubbleViewModel.ctaViewVisible.setValue(false)
    ThreadUtils.mainHandler.post { bubbleViewModel.goBack() }
  }

  /**
   * Any pause closes the sheet with the src_ls_exit reason. When peeking, the visibility flag and
   * ctaLoadedReported are copied to the view model first.
   */
  override fun onPause() {
    super.onPause()
    if (peekFromLs) {
      bubbleViewModel.isDialogFragmentVisible = true
      bubbleViewModel.ctaLoadedReported = ctaLoadedReported
    }
    sendCtaViewEvent("src_ls_exit")
    dismissDialog()
  }

  /**
   * Milliseconds since loadStartTime; both the quartile timings and the loader-exit event use it.
   */
  private fun getElapsedTime(): Long {
    val currentTime = System.currentTimeMillis()
    return currentTime - loadStartTime
  }

  /**
   * Injection must come first, because the code below reads featureRegistry, analytics and the
   * view-model factory.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (activity is BubblesActivity) {
      (activity as BubblesActivity).getBubblesComponent().inject(this)
    }

    val peekFromLs = arguments?.getBoolean("peekFromLs")
    this.peekFromLs = peekFromLs ?: false

    val loadAndroidJs = arguments?.getBoolean("loadAndroidJs")
    this.loadAndroidJs = loadAndroidJs ?: false
    ctaUrl = arguments?.getString("cta.url")
    // Without cta.url the dialog is dismissed before any web view setup, analytics or listeners.
    if (ctaUrl == null) {
      dismissDialog()
      return
    }
    glanceId = arguments?.getString("glanceId") ?: "glanceId"

    fullScreenLoader = featureRegistry.useFullScreenLoader.isEnabled
    // selectInt receives 50 for the full-screen loader and 90 for the progress bar; the result is
    // the progress percentage above which the loader is hidden.
    progressThreshold = if (fullScreenLoader) {
      featureRegistry.maxCtaLoader.selectInt(50)
    } else {
      featureRegistry.maxCtaLoader.selectInt(90)
    }

    val hostContext = context

    // The close button is hidden only when the argument is true; otherwise the layout's own
    // visibility is kept.
    if (arguments?.getBoolean("cta.view.hide.cross.icon") == true) {
      view.findViewById<ImageButton>(R.id.closeBtn)?.visibility = View.GONE
    }

    if (arguments?.getBoolean("cta.view.hide.header") == true) {
      view.findViewById<LinearLayout>(R.id.webview_header)?.visibility = View.GONE
    } else {
      view.findViewById<LinearLayout>(R.id.webview_header)?.visibility = View.VISIBLE
    }

    ctaViewImpressionPending = true

    // Removing the top padding hides the whole header row and zeroes the web view's margins, but
    // only when its layout params are RelativeLayout params.
    var removeTopPadding = arguments?.getBoolean("cta.view.remove.top.padding", false)
    if (removeTopPadding == true) {
      view.findViewById<RelativeLayout>(R.id.header_root)?.visibility = View.GONE
      val params = view
        .findViewById<NestedWebView>(R.id.web_view)
        ?.layoutParams as? RelativeLayout.LayoutParams
      params?.setMargins(0, 0, 0, 0)
      view.findViewById<NestedWebView>(R.id.web_view)?.layoutParams = params
    }

    view?.let {
      // loader UI settings
      if (fullScreenLoader) {
        val animView = it.findViewById<LottieAnimationView>(
          R.id.animation_view,
        )
        setVisibleOf(animView)
        val progressIndicator = it
          .findViewById<LinearProgressIndicator>(
            R.id.progressbar,
          )
        setGoneOf(progressIndicator)
        // Without loaderConfig the animation view keeps whatever the layout gives it. An empty
        // custom loader uses the bundled animation, and a URL is fetched with the URL itself as
        // the cache key, falling back to the bundled animation on failure.
        val loaderOptions = this.arguments?.getParcelable<CtaLoaderOptions>("loaderConfig")
        loaderOptions?.let { options ->
          val customCtaLoader = options.customCtaLoader
          if (customCtaLoader.isNullOrEmpty()) {
            // Set the default animation
            val resID = R.raw.read_more_loader
            getView()?.findViewById<LottieAnimationView>(R.id.animation_view)?.setAnimation(resID)
          } else {
            val lcc = getContext()
            val task = LottieCompositionFactory.fromUrl(
              lcc,
              customCtaLoader,
              customCtaLoader,
            )
            task.addListener { composition ->
              getView()?.findViewById<LottieAnimationView>(R.id.animation_view)?.setComposition(composition)
            }
            task.addFailureListener {
              getView()?.findViewById<LottieAnimationView>(R.id.animation_view)?.setAnimation(R.raw.read_more_loader)
            }
          }
        }
      } else {
        val animView = it.findViewById<LottieAnimationView>(
          R.id.animation_view,
        )
        setGoneOf(animView)
        val progressIndicator = it
          .findViewById<LinearProgressIndicator>(
            R.id.progressbar,
          )
        setVisibleOf(progressIndicator)
      }
    }

    // Set up and load the web view.
    view.findViewById<NestedWebView>(R.id.web_view)?.let { wv ->
      WebViewUtils.applySettings(wv, uiConfigStore)
      val webContext = wv.context
      // Replaces the client with one that tracks errors, page completion, local-file requests and
      // game deep links.
      wv.webViewClient = object : BubbleErrorHandlingWebViewClient(webContext) {
        private val assetLoader = WebViewFileUtils.createAssetLoader(webContext)

        // Any bubble event marks the page for reload; the network observer and Back both act on
        // this flag.
        override fun onBubbleEvent(event: BubbleEvent) {
          needsReload = true
        }

        // ctaLoaded is sent only once. After a reload the history is cleared, so the back stack
        // starts at the reloaded page.
        override fun onPageFinished(view: WebView?, url: String?) {
          if (!ctaLoadedReported) {
            analytics.ctaLoaded(glanceId)
            ctaLoadedReported = true
          }
          super.onPageFinished(view, url)
          setAnimationVisible(true)
          if (clearHistoryOnFinish) {
            clearHistoryOnFinish = false
            wv.clearHistory()
          }
        }

        // When a local file page is loaded, every request is rewritten against currentFileUri and
        // answered by the asset loader; otherwise the default handling applies.
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
          return if (currentFileUri == Uri.EMPTY) {
            super.shouldInterceptRequest(view, request)
          } else {
            val uri = WebViewFileUtils.toAssetUri(request.url, currentFileUri)
            assetLoader.shouldInterceptRequest(uri)
          }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
          val url = request?.url
          if (url != null && url.scheme == "glance" && url.host == "game") {
            DeepLinkHelper.openGame(webContext, url, null)
            return true
          }
          return super.shouldOverrideUrlLoading(view, request)
        }
      }
      wv.isFocusable = false
      wv.isFocusableInTouchMode = false
      // The keyboard is allowed by default; when the argument is false, no touch listener or
      // keyboard listener is attached.
      val canShowKeyboard = arguments?.getBoolean("canShowKeyboard", true) ?: true
      if (canShowKeyboard) {
        wv.setOnTouchListener(touchListener)
        getView()?.findViewById<LatinKeyboardView>(R.id.keyboardView)?.run {
          setNativeKeyBoardListener(keyboardListener)
        }
      }
      wv.webChromeClient = object : WebChromeClient() {
        // Each callback overwrites the time for its 20-point band, so each quartile field holds
        // the latest time seen in that band. For example, progress 45 at 800 ms sets thirdQuartile
        // to 800.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
          if (!fullScreenLoader) {
            val progressbar = (getView()?.findViewById<LinearProgressIndicator>(R.id.progressbar))
            progressbar?.setProgress(newProgress)
          }
          val timeToLoad = getElapsedTime()
          when (newProgress) {
            in 0..19 -> ctaLoaderEvent?.firstQuartile = timeToLoad
            in 20..39 -> ctaLoaderEvent?.secondQuartile = timeToLoad
            in 40..59 -> ctaLoaderEvent?.thirdQuartile = timeToLoad
            in 60..79 -> ctaLoaderEvent?.fourthQuartile = timeToLoad
            in 80..100 -> ctaLoaderEvent?.fifthQuartile = timeToLoad
          }
          // Report the loader event once the page is fully loaded
          if (newProgress == 100 && ctaLoaderPending) {
            ctaLoaderEvent?.impId = analytics.getImpressionId(glanceId)
            ctaLoaderPending = false
            val eventJson = JsonSerializer.toJson(ctaLoaderEvent, false)
            sendAnalyticsEvent(eventJson, "FS_CTA_LOADER")
          }

          // Hide the loader once the progress passes the threshold
          if (newProgress > progressThreshold && loaderExitPending) {
            loaderExitPending = false
            if (fullScreenLoader) {
              getView()?.findViewById<LottieAnimationView>(R.id.animation_view)?.let {
                setGoneOf(it)
              }
            } else {
              getView()?.findViewById<LinearProgressIndicator>(R.id.progressbar)?.let {
                setGoneOf(it)
              }
            }
            val event = CtaLoaderExitEvent("LANDING_PAGE_LOADER_EXITS", progressThreshold, if (fullScreenLoader) "full_screen" else "progress_bar", getElapsedTime(), analytics.getImpressionId(glanceId))
            val eventJson = JsonSerializer.toJson(event, true)
            sendAnalyticsEvent(eventJson, "FS_CTA_LOADER")
          }
        }
      }

      // Web view settings
      wv.settings.javaScriptEnabled = true
      wv.settings.domStorageEnabled = true
      wv.settings.allowFileAccess = false
      wv.settings.allowContentAccess = false
      // The start time, flags and a new loader event are set right after the load call, and before
      // any progress callback can run on this thread, so each load begins with fresh timings.
      loadUrl2(ctaUrl!!)
      loadStartTime = System.currentTimeMillis()
      loaderExitPending = true
      ctaLoaderPending = true
      ctaLoaderEvent = CtaLoaderEvent("LANDING_PAGE_LOADED", if (fullScreenLoader) "full_screen" else "progress_bar", progressValue)
      analytics.ctaStarted(glanceId)
      wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)

      // Nothing below runs when the fragment has no context.
      hostContext?.let { context ->
        // If a callback handler supplied externally then we don't need to create our own
        if (callbackRef == null && this.peekFromLs && this.loadAndroidJs) {
          callbackRef = WeakReference<WebBridgeCallback>(CallbackDelegate(webViewCallbackLazy.value))
        }

        // The page gets these interfaces only when loadAndroidJs is true; the highlights bridge is
        // also exposed through bridgeConfig.
        if (arguments?.getBoolean("loadAndroidJs") == true) {
          highlightsBridge = HighlightsJsBridge(
            context,
            glanceId,
            analytics,
            hightlightsBridgeCallback,
            callbackRef?.get(),
          )
          bridgeConfig.bridgeApi = highlightsBridge

          wv.addJavascriptInterface(highlightsBridge!!, "GlanceAndroidInterface")

          val ociBridge = ociJsBridgeFactory.create()
          // The OCI bridge's close action dismisses the dialog.
          ociBridge.init(context, null, callbackRef?.get(), analytics) { dismissDialog() }
          wv.addJavascriptInterface(ociBridge, "GlanceOciInterface")

          // The check reads wv.url each time it is asked, so the result follows the page currently
          // loaded, not the one at setup.
          val trustedPage = JsBridgeCallback { WebUrlChecker.isTrustedUrl(wv.url) }
          wv.addJavascriptInterface(
            AndroidUtilJsBridgeImpl(AndroidUtilParams(trustedPage)),
            "AndroidUtils",
          )

          // Preference store interface
          wv.addJavascriptInterface(
            PreferencesJsBridgeFactory(context).create(),
            "PreferencesStore",
          )

          // cookie store
          val acceptableCookie = CookieManager.getInstance().acceptCookie()
          // The cookie bridge is told cookies are usable only when the cookie manager accepts
          // cookies and third-party cookies are accepted for this web view.
          wv.addJavascriptInterface(
            CookieJsBridge(
              CookieParams(trustedPage, acceptableCookie && WebViewUtils.isThirdPartyCookiesAccepted(wv)),
            ),
            "GlanceCookiesInterface",
          )
        }
      }
    }

    // Disable auto-fill on the web view
    view.findViewById<NestedWebView>(R.id.web_view)?.importantForAutofill =
      View.IMPORTANT_FOR_AUTOFILL_NO

    // Set back to false in onDismiss.
    bubbleViewModel.ctaViewVisible.setValue(true)
    // Routes cancellation to onCancel, which records the outside-tap reason.
    dialog?.setOnCancelListener(this)

    // Once the glance has started, a consent hook is installed and the consent check runs. The
    // hook updates the shown date and the total and daily counts, then slides a
    // CookiesConsentDialogFragment into bottom_sheet_container. Exceptions are only logged.
    bubbleViewModel.glanceStarted.observe(viewLifecycleOwner) { onGlanceStarted ->
      if (onGlanceStarted && context != null) {
        try {
          getView()?.findViewById<NestedWebView>(R.id.web_view)?.let { wv ->
            WebViewUtils.onCookiesConsentRequired = {
              uiConfigStore.setConsentLastShownDate(System.currentTimeMillis())
              uiConfigStore.setConsentTotalCount(uiConfigStore.getConsentTotalCount() + 1)
              uiConfigStore.setConsentDailyCount(uiConfigStore.getConsentDailyCount() + 1)
              getView()?.findViewById<FrameLayout>(R.id.bottom_sheet_container)?.visibility = View.VISIBLE
              val startSource = ActionDialogFragment.Companion.javaClass.name
              val consentFragment = CookiesConsentDialogFragment().apply {
                arguments = Bundle().apply { putString("startSource", startSource) }
              }
              cookiesConsentFragment = consentFragment
              consentFragment.dismissListener = dismissListenerLazy.value
              val transaction = childFragmentManager.beginTransaction()
              transaction.setCustomAnimations(R.anim.enter_anim_from_bottom, R.anim.exit_anim_from_bottom, 0, 0)
              transaction.add(R.id.bottom_sheet_container, consentFragment)
              transaction.commit()
            }
            WebViewUtils.checkCookiesConsent(wv, featureRegistry, uiConfigStore, true)
          }
        } catch (exception: Exception) {
          Logger.warn("Exception in checkCookiesStatus checkForCookiesConsentFlow", exception)
        }
        // Posted only when both the peek and the JavaScript loading flags are set.
        if (this.loadAndroidJs && this.peekFromLs) {
          bubbleViewModel.loadAndroidJsOnPeek.postValue(this.loadAndroidJs)
        }
      }
    }
    getView()?.apply {
      // The close button steps back through web history first and closes the sheet only when there
      // is nothing to go back to.
      findViewById<ImageButton>(R.id.closeBtn).setOnClickListener {
        val webView = findViewById<NestedWebView>(R.id.web_view)
        if (webView != null && webView.canGoBack()) {
          webView.goBack()
        } else {
          closeWithSource("src_cross_button")
        }
      }
      // Forwards unlock results to the page as onUnlockSuccess or onUnlockFailure; it is installed
      // on the shared PostUnlockIntentHandler below and removed in onDestroyView.
      unlockCallback =
        object : RenderUnlockListener {
          // Default implementation for the PostUnlock
          override fun onSuccess() {
            getView()?.let {
              val webView =
                it.findViewById<NestedWebView>(R.id.web_view)
              webView?.let { wv ->
                Logger.debug("onUnlockSuccess")
                wv.injectJavascript("onUnlockSuccess()")
              }
            }
          }

          override fun onFailure() {
            getView()?.let {
              val webView =
                it.findViewById<NestedWebView>(R.id.web_view)
              webView?.let { wv ->
                Logger.debug("onUnlockFailure")
                wv.injectJavascript("onUnlockFailure()")
              }
            }
          }
        }
      findViewById<NestedWebView>(R.id.web_view)?.let { wv ->
        WebViewUtils.setupCookies(wv)
      }
    }
    PostUnlockIntentHandler.get().unlockListener = unlockCallback

    bubbleViewModel.ctaState.observe(
      viewLifecycleOwner,
      Observer {
      },
    )

    // Network changes are observed only when injection happened, tied to the view lifecycle and
    // removed again in onDestroyView.
    if (::networkStateObserver.isInitialized) {
      networkState.observe(viewLifecycleOwner, networkObserverLazy.value)
    }
  }

  private fun setGoneOf(view: View?) {
    view?.setGone()
  }

  private fun setVisibleOf(view: View?) {
    view?.setVisible()
  }


  /**
   * Sends one CTA_VIEW_EXIT event per view with the first reason given, whether that is device
   * back, tapped outside, screen exit, cross button or bridge exit; later calls do nothing.
   */
  fun sendCtaViewEvent(clickReason: String) {
    if (ctaViewImpressionPending) {
      val eventJson =
        JsonSerializer.toJson(
          CtaViewEvent(
            "CTA_VIEW_EXIT",
            progressValue,
            false,
            clickReason,
          ),
          true,
        )

      sendAnalyticsEvent(eventJson, "FS_CTA_VIEW_IMPRESSION")
      ctaViewImpressionPending = false
    }
  }

  /**
   * Reads glanceId from the arguments rather than the field, so nothing is sent when that argument
   * is absent; the session mode and gpid are attached to every event.
   */
  private fun sendAnalyticsEvent(eventJson: String, tag: String) {
    arguments?.getString("glanceId")?.let { glanceId ->
      analytics.customGlanceEvent(
        glanceId,
        tag,
        eventJson,
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.gpid,
        modeFromString(analytics.getSessionMode(glanceId)),
      )
    }
  }
}

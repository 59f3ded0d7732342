/*
 * Shows a shop tab as a web page in a GlanceWebView, loading the ShopTabMeta URL either when the
 * view is created or, with lazy loading on, on the first selection. Selection and deselection
 * switch the page's focus scripts, the back-press callback and the post-unlock listener on and
 * off, and they time the visit that logShopTabVisit reports once. JavaScript bridges built in
 * attachJsBridges let the page call back into the fragment, for example to open a call-to-action
 * sheet or to read the keyboard height. ShopWebViewClient serves cached resources, retries a
 * failed page once before showing the retry view, and sends overlay, non-web and blacklisted links
 * away from the web view. Deep links from the bubble view model are decoded and loaded into the
 * same web view.
 */
package glance.ui.sdk.activity.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.selrofen.base.ui.viewModels.TabViewModel
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.GlanceWebView
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.show
import glance.render.sdk.jsBridge.bridges.type.AppInstallJsBridge
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge
import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.BridgeParams
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker
import glance.render.sdk.utils.WebUtils
import glance.render.sdk.utils.isDeviceLocked
import glance.sdk.BeaconDataPopulator
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.commons.Listener
import glance.sdk.commons.TabFragment
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.extensions.extractDeeplinkValue
import glance.ui.sdk.utils.ServiceWorkerClientHolder
import glance.ui.sdk.utils.ServiceWorkerControllerUtil
import glance.ui.sdk.utils.ToastText
import glance.ui.sdk.utils.WebResourceLoader
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopFragment : TabFragment(R.layout.fragment_shop) {
    /**
     * Copied from the meta in onViewCreated; initAndLoadUrl reads the URL from the arguments'
     * meta, not from this field.
     */
    var webUrl: String? = null
    var webView: GlanceWebView? = null
    private var retryLayout: ViewGroup? = null
    private var retryButton: View? = null

    private var progressBar: LottieAnimationView? = null

    private var bottomTabBackground: View? = null
    /**
     * Taken from meta.isEnabled; when false, logShopTabVisit never sends the visit event.
     */
    private var logTabVisitedEvent = false
    /**
     * When true, the next onPageFinished clears the web view's back history and resets this flag,
     * so back cannot return to earlier pages.
     */
    private var clearHistoryPending = false
    /**
     * True from onSelected until onDeselected; showActionBottomFragment opens the sheet only while
     * it is true.
     */
    private var isResumed = false

    @JvmField
    @Inject
    var glanceAnalyticsManager: AnalyticsEventBus? = null
    /**
     * -1 means no visit is open. onSelected sets the start time and logShopTabVisit sets it back
     * to -1 after sending, so onDeselected followed by onStop reports the visit only once.
     */
    private var visitStartTime: Long = -1
    /**
     * Replaced with the current tab's source on every onSelected and sent as entrySource in the
     * visit event.
     */
    private var entrySource: String? = "source_ls"

    @Inject
    @Named("GpIdProvider")
    lateinit var gpId: String
    /**
     * The loader animation is set up on a page start only while this is true, and it turns false
     * only when the loader feature is enabled.
     */
    private var firstPageStart = true
    /**
     * Ends up true only when the feature registry allows the native keyboard (or cannot be
     * reached) and the meta asks for it.
     */
    private var useNativeKeyboard: Boolean? = true
    @get:JvmName("bubbleViewModelLazy")
    private val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
    /**
     * Holds the last decoded deep-link URL; cleared on deselection.
     */
    private var pendingUrl: String? = null
    var lastLoadedUrl: String? = null
    /**
     * Assigned in onSelected. logShopTabVisit reads it only while visitStartTime is not -1, and
     * only onSelected sets that, so it is initialized whenever it is read.
     */
    lateinit var shopSessionId: String

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var mainContext: CoroutineContext

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A weak reference, so a sheet that is no longer held anywhere can be collected;
     * getActionBottomFragment then builds a new one.
     */
    private var actionBottomFragmentRef: WeakReference<ActionDialogFragment>? = null

    private lateinit var unlockStatusListener: RenderUnlockListener

    private var serviceWorkerClient: ServiceWorkerClientHolder? = null


    /**
     * Returns the cached sheet, or creates and caches a new one when the reference is empty or was
     * cleared.
     */
    private fun getActionBottomFragment(): ActionDialogFragment {
        var fragment = actionBottomFragmentRef?.get()
        if (fragment == null) {
            fragment = ActionDialogFragment(null)
            actionBottomFragmentRef = WeakReference(fragment)
        }
        return fragment
    }


    /**
     * Injection runs only under BubblesActivity; under any other host the lateinit fields stay
     * unset, and onViewCreated returns early because of that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is BubblesActivity) {
            val activity = activity as BubblesActivity
            activity.component.inject(this)
        }
    }

    private var toastText: ToastText? = null

    companion object {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without injection the view models cannot be built, so the fragment stays inert rather
        // than failing.
        if (!::viewModelFactory.isInitialized) {
            return
        }


        // With data saver on, service-worker requests are answered from the local cache directory;
        // onDestroyView undoes this.
        if (getBubbleViewModel().featureRegistry.featureDataSaverEnabled.isEnabled) {

            serviceWorkerClient = ServiceWorkerClientHolder()
            setServiceWorkerClient()
        }

        // The meta is required: a missing meta throws right after this line.
        val meta: ShopTabMeta? = arguments?.getParcelable("glance.shop.config") as ShopTabMeta?

        meta?.let {
            webUrl = meta.webUrl
            // A null registry or provider leaves the registry side true, so the meta flag alone
            // decides.
            useNativeKeyboard =
                    (callbackProvider.bubbleViewModelProvider?.invoke()?.featureRegistry?.isNativeKeyboardEnabled() ?: true) && meta.useNativeKeyboard
            logTabVisitedEvent = it.isEnabled

        } ?: throw IllegalArgumentException("Shop feed meta can't be null")
        webView = view.findViewById(R.id.webView)

        toastText = view.findViewById(R.id.toast_text)
        webView?.setInitializedFrom("SHOP")
        progressBar = view.findViewById(R.id.progressBar)

        // Observed with viewLifecycleOwner so deep links reach only a live view; the same lazy
        // Observer is removed again in onDestroy.
        getBubbleViewModel().shopTabDeepLink.observe(
            viewLifecycleOwner,
            shopDeepLinkListener
        )
        // Forwards unlock results to the web view; it is registered with PostUnlockIntentHandler
        // only between onSelected and onDeselected.
        unlockStatusListener = object : RenderUnlockListener {
            override fun onFailure() {
                webView?.onUnlockFailed()
            }

            override fun onSuccess() {
                webView?.onPostUnlock()
            }
        }

        bottomTabBackground = view.findViewById(R.id.bottom_tab_background)
        // handle retry
        retryLayout = view.findViewById(R.id.retry_layout)
        retryButton = view.findViewById<View>(R.id.retry_button)?.apply {
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(
                    this@ShopFragment.requireContext(),
                    R.color.strawberry
                ))
                // 8 dp converted to pixels through the screen density; at a density of 3.0 the
                // radius is 24 px.
                cornerRadius = 8 * resources.displayMetrics.density
            }
        }
        // Built once and handed to the install bridge's params; onDestroyView drops it.
        if (keyboardListener == null) {
            keyboardListener = ShopAppInstallListener(this)
        }
        val bubbleViewModel = getBubbleViewModel()
        val featureRegistry = bubbleViewModel.featureRegistry
        val isFeatureNameTabBarEnabled = featureRegistry.lazyLoadWebTabUrl
        // With lazy loading off, the page loads now and t0 marks the load start; otherwise
        // onFirstSelected sets t0 and loads.
        if (!isFeatureNameTabBarEnabled.isEnabled) {
            webView?.getTabLoadData()?.setT0(System.currentTimeMillis())
            initAndLoadUrl()
        }
        // Each retry restarts the t0 timing before the page loads again.
        retryButton?.setOnClickListener {

            webView?.getTabLoadData()?.setT0(System.currentTimeMillis())

            // When connected, a blank load is issued, the loader is shown and the retry view is
            // swapped back for the web view before the real URL is loaded.
            if (NetworkUtil.isConnected()) {
                webView?.loadUrl("")
                progressBar?.playAnimation()
                progressBar?.visibility = View.VISIBLE
                retryLayout?.hide()
                webView?.let { v ->
                    v.show()
                }
                initAndLoadUrl()
            } else {
                initAndLoadUrl()
            }

        }
        // The touch listener and the activity keyboard's height callback are attached only when
        // the native keyboard is in use.
        if (useNativeKeyboard == true) {
            webView?.setOnTouchListener(touchListener)
            (activity as? BubblesActivity)?.binding?.keyboardView?.setNativeKeyBoardListener(
                keyboardHeightListener
            )
        }
        // a page shown over the native shop is no pager's tab: it is selected as it shows
        if (presentedModally) onShown()
    }

    private var keyboardListener: ShopAppInstallListener? = null

    /**
     * Acts only on a visible loader, so calling it from several places (page finish, animation
     * repeat, error) is harmless.
     */
    fun hideProgress(fragment: ShopFragment) {
        if (fragment.progressBar?.visibility == View.VISIBLE) {
            fragment.progressBar?.cancelAnimation()
            fragment.progressBar?.hide()
        }
    }

    /**
     * Hides the loader the first time the animation repeats, so it disappears after one cycle even
     * if onPageFinished has not arrived yet.
     */
    private fun hideProgressOnAnimationRepeat() {
        progressBar?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                hideProgress(this@ShopFragment)
            }
        })
    }

    /** Runs the given script in the web view, ignoring errors raised by the script. */
    fun injectScript(script: String) {
        try {
            // For a script foo() the web view runs javascript:try{foo()}catch(e){}.
            val javascript = "javascript:try{$script}catch(e){}"
            Logger.debug("Injecting javascript: %s", javascript)
            webView?.evaluateJavascript(javascript, null)
        } catch (e: Exception) {
            Logger.error(e, "SDK encountered an unexpected error injecting JavaScript: %s", script)
        }
    }

    /**
     * Opens the sheet only when it is not already added, the tab is selected and no fragment with
     * the same tag exists, which blocks duplicate sheets.
     */
    fun showActionBottomFragment(bundle: Bundle?) {
        if (!getActionBottomFragment().isAdded && isResumed &&
            childFragmentManager.findFragmentByTag("ActionBottomFragmentShopFragment") == null
        ) {
            // The page is told outOfFocus() once the sheet is shown; the dismiss listener sends
            // onFocus() back. An IllegalStateException from showing is logged and the sheet stays
            // closed.
            try {
                getActionBottomFragment().arguments = bundle
                getActionBottomFragment().dismissListener = actionBottomFragmentDismissListener
                getActionBottomFragment().show(childFragmentManager, "ActionBottomFragmentShopFragment")
                webView?.evaluateJs("outOfFocus()", null)
            } catch (e: IllegalStateException) {
                Logger.error("Unable to open CTA" + e.localizedMessage)
            }
        }
    }

    /**
     * Lazy, so observe and removeObserver get the same Observer instance. Null or empty values are
     * ignored.
     */
    private val shopDeepLinkListener: Observer<String?> by lazy {
        Observer<String?> { url ->
            url?.let {
                if (url.isNotEmpty()) {
                    // The extracted value is URL-decoded before loading; for example a value of
                    // a%20b decodes to "a b".
                    url.extractDeeplinkValue()?.let { value ->
                        val decodedUrl = URLDecoder.decode(value, Charsets.UTF_8.name())
                        pendingUrl = decodedUrl
                        webView?.loadUrl(decodedUrl)
                    }
                    val parsedUrl = Uri.parse(url)
                    val liveUrl = parsedUrl.getQueryParameter("live_url")
                    val glId = parsedUrl.getQueryParameter("gl_id")
                    val isPipMode = parsedUrl.getQueryParameter("pip_mode")
                    val productid = parsedUrl.getQueryParameter("product_id")
                    val aspRatio = parsedUrl.getQueryParameter("asp_ratio")
                    if (liveUrl != null && glId != null) {
                        if (getBubbleViewModel().featureRegistry
                                .featureShowUnmuteNudgeEnabled.isEnabled
                        ) {
                            val isPipModeAsBoolean = isPipMode.toBoolean()
                        }
                    }

                }
            }
        }
    }
    private var onNotSupportedAction: (() -> Unit)? = null

    /**
     * Gives other classes access to the activity-scoped view model.
     */
    fun getBubbleViewModel(): BubbleViewModel {
        return bubbleViewModel
    }

    @get:JvmName("tabViewModelLazy")
    private val tabViewModel: TabViewModel by activityViewModels { viewModelFactory }

    /**
     * Records the click time as Ct; with lazy loading on, that same time becomes t0 and the page
     * is loaded for the first time here.
     */
    override fun onFirstSelected() {
        val t1 = System.currentTimeMillis()
        webView?.getTabLoadData()?.setCt(t1)
        if (getBubbleViewModel().featureRegistry.lazyLoadWebTabUrl.isEnabled) {
            webView?.getTabLoadData()?.setT0(t1)
            initAndLoadUrl()
        }
    }

    /**
     * Reverses onSelected: the page goes out of focus, the web view pauses, and the back callback
     * and unlock listener are released, so back presses and unlock results no longer reach this
     * tab.
     */
    override fun onDeselected() {
        webView?.evaluateJs("outOfFocus()", null)
        webView?.onPause()
        onBackPressedCallback.isEnabled = false
        onBackPressedCallback.remove()
        PostUnlockIntentHandler.getInstance().unlockListener = null
        // The visit is logged before state is reset; visitStartTime returning to -1 stops onStop
        // from logging it again.
        logShopTabVisit()
        if (getActionBottomFragment().isAdded) {
            hideActionBottomFragment()
        }
        isResumed = false
        pendingUrl = null
        webView?.onTabDeselected()
    }

    /**
     * Dismisses with state loss allowed, so the dismissal does not throw once the fragment's state
     * is saved.
     */
    private fun hideActionBottomFragment() {
        lifecycleScope.launch {
            getActionBottomFragment().dismissAllowingStateLoss()
        }
    }

    /**
     * For each service-worker request the cached copy under cacheDir is resolved; the lambda
     * yields null when the fragment has no context.
     */
    private fun setServiceWorkerClient() {
        ServiceWorkerControllerUtil.setServiceWorkerClient { request ->
            context?.let {
                WebResourceLoader.resolveLocalResponse(
                    request.url.toString(),
                    it.cacheDir.absolutePath
                )
            }
        }
    }

    /**
     * Releases the web view and clears the global service-worker client only if this fragment set
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        webView?.release()
        if (getBubbleViewModel().featureRegistry.featureDataSaverEnabled.isEnabled && serviceWorkerClient != null) {
            ServiceWorkerControllerUtil.setServiceWorkerClient(null)
        }
        keyboardListener = null

        (activity as? BubblesActivity)?.binding?.keyboardView?.release()
    }

    /**
     * Uses the lazy Observer instance, the same one passed to observe, so this removal matches it.
     */
    override fun onDestroy() {
        super.onDestroy()
        getBubbleViewModel().shopTabDeepLink.removeObserver(shopDeepLinkListener)
    }

    /**
     * Sends the event only for an open visit with logging enabled. The glanceId falls back to the
     * activity intent's glanceId extra when the current tab has none.
     */
    private fun logShopTabVisit() {
        if (visitStartTime != -1L && logTabVisitedEvent) {
            val bubbleViewModel = getBubbleViewModel()
            var glanceId: String? = getTabViewModel().currentTab.contentId
            if (glanceId == null && isAdded) {
                glanceId = activity?.intent?.getStringExtra("glanceId")
            }
            val tabId = getTabViewModel().currentTab.tabId
            // For example, a start at 1000 and a call at 6000 report 5000 ms.
            val timeSpentInMillis = System.currentTimeMillis() - visitStartTime
            val srcScreen = getSourceScreen()
            val properties = arrayOf<Pair<String, Any?>>(
                Pair("st_session_id", shopSessionId),
                Pair("glanceId", glanceId),
                Pair("impressionId", getTabViewModel().currentTab.impressionId),
                Pair("entrySource", entrySource),
                Pair("destination", "web"),
                Pair("tabLoadData", webView?.getTabLoadData())
            )
            // The session, ids, entry source and tab load data are serialized into one JSON string
            // sent as the event params.
            val params = JsonSerializer.toJson(mapOf(*properties), true)
            val networkType = NetworkUtil.getNetworkType().name
            glanceAnalyticsManager?.dynamicWebTabVisitEvent(
                "shop_tab_opened",
                timeSpentInMillis, srcScreen, bubbleViewModel.getTabSource(tabId),
                visitStartTime, networkType, tabId, params
            )
            // Closes the visit, so a second call sends nothing until onSelected opens a new one.
            visitStartTime = -1
        }
    }

    /**
     * Maps the tab source "LS" to LOCKSCREEN and "Home" to HIGHLIGHTS; any other source, or no
     * activity or intent, gives TABS.
     */
    private fun getSourceScreen(): String {
        var sScreen = "TABS"
        if (activity != null && requireActivity().intent != null) {
            val entrySource = getTabViewModel().currentTab.source
            when (entrySource) {
                "LS" -> {
                    sScreen = "LOCKSCREEN"
                }

                "Home" -> {
                    sScreen = "HIGHLIGHTS"
                }
            }
        }
        return sScreen
    }

    private fun getTabViewModel(): TabViewModel {
        return tabViewModel
    }

    /**
     * Opens a visit: the session id is a random UUID with the start time appended, so each
     * selection gets a new id.
     */
    override fun onSelected() {
        visitStartTime = System.currentTimeMillis()
        webView?.getTabLoadData()?.setCt(visitStartTime)
        shopSessionId = UUID.randomUUID().toString() + visitStartTime
        isResumed = true
        webView?.evaluateJs("onFocus()", null)
        // The back callback is registered with this fragment as lifecycle owner, so it is also
        // removed when the fragment is destroyed; onDeselected removes it earlier.
        entrySource = getTabViewModel().currentTab.source
        (activity)?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressedCallback
        )
        onBackPressedCallback.isEnabled = true
        visitStartTime = System.currentTimeMillis()
        webView?.onResume()
        // Unlock results reach this web view only while the tab is selected.
        PostUnlockIntentHandler.getInstance().unlockListener = unlockStatusListener
        glanceAnalyticsManager?.incTabSeenCount("shop")
    }

    /**
     * Reads the meta again from the arguments and does nothing when it is missing. The beacon
     * carries the current tab's content, tab and impression ids into the load.
     */
    private fun initAndLoadUrl() {
        val shopMeta: ShopTabMeta? = arguments?.getParcelable("glance.shop.config") as ShopTabMeta?
        shopMeta?.let { data ->
            onNotSupportedAction = { toastText?.show(context?.getString(R.string.web_action_not_supported)) }

            val beaconBuilder = BeaconData.Builder()
            BeaconDataPopulator.populateBeacon(beaconBuilder)
            val beaconData = beaconBuilder.data
            beaconData.contentId = getTabViewModel().currentTab.contentId
            beaconData.tabId = getTabViewModel().currentTab.tabId
            beaconData.impressionId = getTabViewModel().currentTab.impressionId
            // Bridges and the client are attached and the web view is configured before load, so
            // the first page already sees the bridges and settings.
            webView?.let { wv ->
                attachJsBridges(wv)
                wv.setWebViewClient(ShopWebViewClient())
                WebUtils.configureWebView(wv, getBubbleViewModel().featureRegistry, getBubbleViewModel().uiConfig, true)
                // Cache mode follows the meta: LOAD_DEFAULT may use cached responses, while
                // LOAD_NO_CACHE always goes to the network.
                wv.settings.cacheMode = if (data.loadFromCache) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
                wv.load(data.webUrl, false, beaconData, getBubbleViewModel().featureRegistry, getBubbleViewModel().uiConfig, "shop")
            }
        }
    }

    /**
     * All three bridges share jsBridgeCallback, whose check runs against the web view's current
     * URL each time it is called.
     */
    private fun attachJsBridges(wv: GlanceWebView) {
        val parameters = BridgeParams(shopTabCallback, jsBridgeCallback)

        val highlightsJsBridgeArguments = NavigationBridgeParams(
            null,
            "",
            highlightsWebViewCallback,
            { bundle: Bundle? -> showActionBottomFragment(bundle) },
            jsBridgeCallback
        )
        val installJsBridgeParams = InstallParams(
            "shop_generic_glanceid",
            null,
            null, // the install bridge reads no screen callback (GlanceWebViewCallback is not built)
            keyboardListener,
            jsBridgeCallback
        )

        // The list order is the order the bridges are passed to the configuration.
        val jsBridgeSet: List<JsBridge> = listOf(
            TabJsBridge(parameters),
            NavigationJsBridge(highlightsJsBridgeArguments),
            AppInstallJsBridge(installJsBridgeParams)
        )
        val configuration = WebViewConfigurationImpl()
        configuration.configure(wv, jsBridgeSet, jsBridgeCallback)
    }

    /**
     * Holds the fragment through a weak reference, so the bridge callback does not keep a
     * destroyed fragment alive; each method returns early once it is gone.
     */
    internal val highlightsWebViewCallback: BaseBridgeCallbacks by lazy {
        getHighLightsBridgeCallback(WeakReference(this))
    }

    private fun getHighLightsBridgeCallback(fragmentReference: WeakReference<ShopFragment>): BaseBridgeCallbacks {
        return object : BaseBridgeCallbacks {
            // The in-app keyboard's height goes to the page (0 while it is hidden).
            override fun sendKeyboardData() {
                val fragment = fragmentReference.get() ?: return
                val activity = fragment.activity as? BubblesActivity ?: return
                // A missing keyboard container also gives 0.
                val height = if (activity.isKeyboardVisible()) activity.binding.keyboardContainer?.height ?: 0 else 0
                fragment.webView?.setKeyboardHeight(height)
            }

            // The page's call to action opens in the CTA sheet over the tab (handleCtaUrl).
            override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
                val fragment = fragmentReference.get() ?: return
                // A null URL is ignored. The work is launched on Main in the fragment's lifecycle
                // scope, so it runs on the UI thread and stops with the fragment.
                url ?: return
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.handleCtaUrl(url, Bundle().apply {
                        putString("cta.url", url)
                        putBoolean("loadAndroidJs", isExternalUrl)
                        putFloat("cta.view.height", fallbackInPercent)
                    })
                }
            }
        }
    }

    /**
     * Context is captured when first read (in onViewCreated); the view model is supplied lazily,
     * and closing does nothing.
     */
    private val callbackProvider: BubbleHostState by lazy {
        BubbleHostState(0).apply {
            context = this@ShopFragment.context
            bubbleViewModelProvider = { getBubbleViewModel() }
            closeCallback = { }
        }
    }
    /**
     * Trust is decided per call from webView.currentUrl, which onPageFinished and
     * doUpdateVisitedHistory keep up to date.
     */
    val jsBridgeCallback: JsBridgeCallback by lazy {
        JsBridgeCallback { WebUrlChecker.isTrustedUrl(webView?.currentUrl) }
    }
    private val shopTabCallback: ShopTabCallback by lazy { ShopTabCallback(this) }

    /**
     * One lazy instance, so the callback added in onSelected is the one disabled and removed in
     * onDeselected.
     */
    internal val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    }

    /**
     * Back goes first to the page's own history, then closes a modally shown page through onClose,
     * and only then passes to the activity.
     */
    internal fun onBackPressed() {
        lifecycleScope.launch {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else if (presentedModally) {
                onClose?.invoke()
            } else {
                // Disabled before dispatching again, so the dispatcher skips this callback instead
                // of calling it in a loop.
                onBackPressedCallback.isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private val allowBackNavigation = true

    /** Shown over the native shop tab (ShopNativeFragment) for a link: back past its first page closes it through [onClose]. */
    var presentedModally = false
    /**
     * Invoked by onBackPressed when a modally shown page has no history left.
     */
    var onClose: (() -> Unit)? = null

    /** The native shop tab shows this page again: selected as the tab pager selects it. */
    override fun onShown() = subscribe(Listener.Attached)

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = ShopTouchListener(this)

    /**
     * Passed to the activity keyboard view in onViewCreated when the native keyboard is used.
     */
    private val keyboardHeightListener: () -> Unit = { sendKeyboardHeightToWebView() }


    /**
     * The keyboard container is hidden at once on the calling thread; the delayed send runs in
     * lifecycleScope on ioContext, so it is cancelled with the fragment's lifecycle.
     */
    fun sendKeyboardHeightToWebView() {
        (activity as? BubblesActivity)?.binding?.keyboardContainer?.visibility = View.GONE
        lifecycleScope.launch(ioContext) {
            sendKeyboardHeightDelayed()
        }
    }

    /**
     * Restores focus on the page after the sheet closes, pairing with the outOfFocus() sent when
     * it opens.
     */
    private val actionBottomFragmentDismissListener by lazy {
        DialogInterface.OnDismissListener {
            webView?.evaluateJs("onFocus()", null)
        }
    }

    /**
     * An inner class, so it can read and change the fragment's loader, retry view, flags and web
     * view.
     */
    inner class ShopWebViewClient : WebViewClient() {
        /**
         * Lets a failing URL reload once automatically: a second failure of the same URL shows the
         * retry view.
         */
        var lastFailedUrl: String? = null

        /**
         * Returning null lets the WebView load the request normally; a response is substituted
         * only when the cache feature is on and a context exists.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            var resp: WebResourceResponse? = null
            view?.let {
                request?.let {
                    val bubbleViewModel = getBubbleViewModel()
                    if (bubbleViewModel.featureRegistry.shopTabLoadFromCache.isEnabled) {
                        getContext()?.let {
                            resp = WebResourceLoader.resolveLocalResponse(request.url.toString(),
                                it.cacheDir.absolutePath)
                        }
                    }
                }

            }
            return resp
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The loader is set up on the first page start only; later starts, such as in-page
            // navigations, show nothing.
            if (firstPageStart) {
                if (getBubbleViewModel().featureRegistry.shopTabDorririxLoader.isEnabled) {
                    progressBar?.playAnimation()
                    progressBar?.show()
                    firstPageStart = false
                    hideProgressOnAnimationRepeat()
                }
            }
        }

        /**
         * Ends the loader, records the finished URL for the trust check, and clears history once
         * if a clear is pending.
         */
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            hideProgress(this@ShopFragment)
            webView?.currentUrl = url
            if (clearHistoryPending) {
                clearHistoryPending = false
                webView?.clearHistory()
            }

        }

        /**
         * Keeps currentUrl in step for history changes that may not fire onPageFinished.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            webView?.currentUrl = url
        }

        /**
         * Offline, the retry view shows at once. Online, the first failure of URL X reloads X and
         * stores it; a second failure of X then shows the retry view.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            val isConnectedUsingDataRopUi = NetworkUtil.isConnected()
            if (((lastFailedUrl != null && lastFailedUrl == failingUrl) || !isConnectedUsingDataRopUi)) {
                // show retry view
                retryLayout?.show()
                webView?.let { v ->
                    v.hide()
                }
                hideProgress(this@ShopFragment)
            } else {
                view.loadUrl(failingUrl)
                lastFailedUrl = failingUrl
            }

        }


        /**
         * Returning true keeps the web view from loading the URL. Checks run in order: dismiss,
         * overlay, non-web, blacklisted, then default handling.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val toastText = toastText
            request ?: return false
            val url = request.url ?: return super.shouldOverrideUrlLoading(
                view,
                request
            )

            url.toString().takeIf { it != null }?.let { urlString ->
                if (urlString.contains("dismiss-webview")) {

                    // A URL containing dismiss-webview acts like a back press.
                    onBackPressed()
                    return true
                }


                val currentOrigin = urlString
                val deviceContext = getContext()
                //Handling external deeplink to open dorririx app instead of opening it
                //in the webview
                if (deviceContext != null) {
                    // The open_url query parameter becomes the path of an ACTION_VIEW intent aimed
                    // at a fixed app package and started as a new task.
                    if (currentOrigin.contains("overlay-webview")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(
                                    "https://www.dorririx.com" + Uri.parse(currentOrigin)
                                        .getQueryParameter("open_url")
                                        .toString()
                                )
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                `package` = "com.dorririx.android"
                            }
                            // On a locked device the intent goes to PostUnlockIntentHandler
                            // instead of being started directly.
                            if (deviceContext.isDeviceLocked()) {
                                PostUnlockIntentHandler.getInstance().handleIntent(deviceContext, intent, null, null)

                            } else {
                                deviceContext.startActivity(intent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            toastText?.show(
                                deviceContext.getString(R.string.shop_tab_dorririx_error_text)
                            )
                        }
                        // The overlay URL is consumed even when no app could open it; the user
                        // sees the error toast.
                        return true
                    }
                }
                // A URL that WebUtils.isWebUrl rejects is handed to WebNavigator, which receives
                // onNotSupportedAction to show the unsupported-action toast.
                val externalUrl = if (!WebUtils.isWebUrl(currentOrigin)) {
                    currentOrigin
                } else null

                externalUrl?.let {
                    getContext()?.let { externalContext ->
                        WebNavigator.openUrl(
                            getBubbleViewModel().featureRegistry,
                            it,
                            externalContext,
                            onNotSupportedAction,
                            "shop"
                        )
                    }
                    // Consumed even when the fragment has no context, so the web view never loads
                    // such a URL.
                    return true
                }

                // A blacklisted URL goes to openBlacklistedUrl, whose fallback loads it in this
                // web view.
                val internalUrl =
                    if (WebUrlChecker.isBlacklisted(getContext(), currentOrigin, "shop"))
                        currentOrigin
                    else null

                internalUrl?.let { internal ->
                    getContext()?.let { internalContext ->
                        webView?.let { wv ->
                            WebNavigator.openBlacklistedUrl(internalContext, internal) { wv.loadUrl(internal) }
                        }
                    }
                    return true
                }

                // Any other URL is left to the default handling.
                return super.shouldOverrideUrlLoading(view, request)
            } ?: return super.shouldOverrideUrlLoading(
                view,
                request
            )
        }
    }

    /**
     * Logs an open visit when the fragment stops while still selected; a visit already logged by
     * onDeselected is not sent again.
     */
    override fun onStop() {
        super.onStop()
        logShopTabVisit()
    }


}

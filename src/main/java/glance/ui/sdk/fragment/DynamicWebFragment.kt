/*
 * A web tab fragment that hosts a GlanceWebView and feeds it its url, deep links, JS bridges and
 * visit analytics. Its arguments are read in onViewCreated, and the url loads there unless
 * featureRegistry.lazyLoadWebTabUrl is enabled, in which case onFirstSelected loads it. onSelected
 * and onDeselected bracket each visit: selecting starts timing, a new session id, connectivity
 * collection, back handling and the unlock listener, and deselecting sends the visit event and
 * undoes them. Injection in onCreate must happen before any injected field or view model is
 * touched.
 */
package glance.ui.sdk.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selrofen.base.ui.viewModels.TabViewModel
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.NetworkStateObserver
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import glance.render.sdk.GlanceWebView
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.WebBrowserCallback
import glance.render.sdk.WebViewError
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.tryAttachWebViewToJsController
import glance.render.sdk.utils.WebUrlChecker
import glance.sdk.BeaconDataPopulator
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.sdk.analytics.eventbus.events.engagement.DynamicWebTabExtras
import glance.sdk.commons.TabFragment
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.home.BubbleHostState
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.followCreators.FollowCreatorsViewModel
import glance.ui.sdk.databinding.ToastTextBinding
import glance.ui.sdk.databinding.FragmentBinding
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dependencies are filled in onCreate, either from the hosting BubblesActivity's component or from
 * a freshly built bubble component.
 */
class DynamicWebFragment : TabFragment(R.layout.fragment_web_tab) {

    // region Dependencies

    @Inject
    lateinit var configApi: ConfigApi

    @Inject
    lateinit var analytics: AnalyticsEventBus

    @Inject
    lateinit var networkStateObserver: NetworkStateObserver

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    /**
     * attachJsBridges and sendKeyboardHeightToWebView launch on this context and then switch to
     * mainContext for the WebView call.
     */
    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var mainContext: CoroutineContext

    @Inject
    lateinit var uiConfigStore: ConfigValues

    // endregion

    // region Binding & State

    var binding: FragmentBinding? = null
    /**
     * Bound from the same root view as binding in onViewCreated and cleared with it in
     * onDestroyView.
     */
    var tabBinding: ToastTextBinding? = null

    /**
     * tabUrl, tabName and eventName come from the fragment arguments written by newInstance.
     */
    var tabUrl: String? = null
    var tabName: String? = null
    var eventName: String? = null

    var userAgent = ""
    /**
     * Stays true until onViewCreated recomputes it from both the argument and the registry flag.
     */
    var useNativeKeyboard = true
    /**
     * Holds the connectivity collection for the current visit; it is cancelled on deselect, before
     * each new selection and in onDestroyView.
     */
    var visibleJob: Job? = null
    /**
     * Set in configureAndLoadUrl from the utm_source query parameter and reported only together
     * with openedViaDeeplink.
     */
    var isWidgetSource = false
    /**
     * Raised by webBrowserCallback.onError and consumed once by reloadPendingUrl.
     */
    var pendingReload = false
    /**
     * When true on deselect, the bottom bar is shown again and the flag reset.
     */
    var bottomBarHidden = false
    var currentUrl: String? = null
    /**
     * Set by reloadPendingUrl so the next finished page wipes the WebView history, leaving the
     * back callback nothing to go back to before the reload.
     */
    var clearHistoryOnFinish = false
    /**
     * True only between onSelected and onDeselected; showActionBottomFragment refuses to show the
     * dialog otherwise.
     */
    var isFragmentVisible = false

    // Deep link
    var pendingDeepLinkUrl: String? = null

    /**
     * Assigned in onViewCreated; onSelected reads it, so selecting before the view exists would
     * throw.
     */
    lateinit var unlockStatusListener: RenderUnlockListener

    /**
     * Overwritten on each selection from the current tab and reported in the visit event unless a
     * back button redirect replaces it.
     */
    var source: String? = "source_ls"
    /**
     * onViewCreated reads the argument with 100 as default, so this initial value only matters
     * before the view exists.
     */
    var nativeLoaderVisThreshold: Int? = 100

    /**
     * Reset on each selection; onDeselected reports now minus startTime, e.g. selected at 10000
     * and deselected at 25000 gives 15000 ms.
     */
    var startTime = System.currentTimeMillis()
    var openedViaDeeplink = false
    /**
     * Replaced with a new random id on every selection, so each visit event carries its own
     * session.
     */
    var sessionId = UUID.randomUUID().toString()

    /**
     * Held weakly, so the dialog instance can be collected and actionBottomFragment then builds a
     * new one.
     */
    var actionBottomFragmentRef: WeakReference<ActionDialogFragment>? = null

    /**
     * The lambda reads the web view's url each time it is invoked, so the check follows navigation
     * rather than the url at creation.
     */
    val jsBridgeCallback by lazy {
        JsBridgeCallback {
            WebUrlChecker.isTrustedUrl(binding?.webTabView?.currentUrl)
        }
    }

    /**
     * Null before onViewCreated and after onDestroyView, which is why every use goes through safe
     * calls.
     */
    val webView: GlanceWebView?
        get() = binding?.webTabView

    // endregion

    // region ViewModels

    val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    /**
     * These view models are activity-scoped and shared with the activity; the lazy delegates need
     * viewModelFactory injected, so first access must come after onCreate.
     */
    val tabViewModel: TabViewModel by activityViewModels { viewModelFactory }

    val followCreatorsViewModel: FollowCreatorsViewModel by activityViewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // endregion

    // region Callbacks

    val onBackPressedCallback by lazy {
        // Created disabled; onSelected enables it and onDeselected disables and removes it.
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // Disabling first means that when the page has no history this press is consumed
                // and the next one reaches the dispatcher's other handlers; it is re-enabled only
                // after an actual goBack.
                isEnabled = false
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                    isEnabled = true
                }
            }
        }
    }

    val highlightsWebViewCallback by lazy {
        DynamicWebFragmentHighlightsCallback(this, WeakReference(this))
    }

    val callbackProvider by lazy {
        // The fields set here are cleared in onDestroyView and set again in onViewCreated, so a
        // recreated view gets a working provider.
        BubbleHostState(0).apply {
            context = this@DynamicWebFragment.context
            bubbleViewModelProvider = BubbleViewModelGetter(this@DynamicWebFragment)
            closeCallback = DynamicWebFragmentCallbackProviderSecond(this@DynamicWebFragment)
        }
    }

    // Loads deep links pushed through the view model unless they point to the tab's own url.
    val deepLinkListener by lazy {
        Observer<String> { deepLink ->
            var url = deepLink
            if (!url.isNullOrEmpty()) {
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length - 1)
                }
                if (!url.equals(tabUrl, ignoreCase = true)) {
                    // Remembered so a failed load can be retried on this deep link instead of the
                    // tab url.
                    pendingDeepLinkUrl = url
                    configureAndLoadUrl(url)
                }
            }
        }
    }

    val callback by lazy {
        DynamicWebFragmentCallback(this)
    }

    /**
     * Calls onFocus() in the page when the action dialog closes, pairing with the outOfFocus()
     * call made when it opens.
     */
    val readMoreDismissListener by lazy {
        DialogInterface.OnDismissListener {
            webView?.evaluateJs("onFocus()", null)
        }
    }

    val webBrowserCallback = object : WebBrowserCallback {

        override fun onError(error: WebViewError) {
            val errorCode = error.errorCode
            // Only error code -2 marks the page for reload; any other error leaves pendingReload
            // as it was.
            if (errorCode != null && errorCode == -2) {
                pendingReload = true
            }
        }

        override fun onPageStarted(url: String) {}

        override fun onPageFinished(url: String) {
            // Runs once after a reload, then resets so later page loads keep their history.
            if (clearHistoryOnFinish) {
                webView?.clearHistory()
                clearHistoryOnFinish = false
            }
        }
    }

    /**
     * Collected from the connectivity flow in onSelected, inside visibleJob.
     */
    val networkObserver: FlowCollector<Boolean> by lazy {
        DynamicWebFragmentNetworkObserver(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    val keyboardTouchListener = DynamicWebFragmentTouchListener(this)

    val nativeKeyboardListener = DynamicWebFragmentKeyboardListener(this)

    val bottomBarVisibilityClient by lazy {
        BottomBarVisibilityHandler(this)
    }

    val bottomBarAnimatedVisibilityClient by lazy {
        BottomBarAnimatedVisibilityHandler(this)
    }

    // endregion

    // region Lifecycle

    /**
     * Records the tab load start and, when the url load is deferred to the first selection, loads it now.
     */
    override fun onFirstSelected() {
        // With deferred loading the same timestamp is written as both Ct and T0.
        val currentTimeMillis = System.currentTimeMillis()
        webView?.getTabLoadData()?.setCt(currentTimeMillis)
        // The condition is the complement of the one in onViewCreated, so the initial url is
        // loaded from exactly one of the two places.
        if (::featureRegistry.isInitialized) {
            if (featureRegistry.lazyLoadWebTabUrl.isEnabled) {
                webView?.getTabLoadData()?.setT0(currentTimeMillis)
                loadInitialUrl()
            }
        }
    }

    /**
     * Called when the user is moving to another tab. Sends the visit event and releases the tab's listeners.
     */
    override fun onDeselected() {
        // Local copies let the null check on eventName smart-cast.
        val tabName = tabName
        val eventName = eventName
        if (::analytics.isInitialized) {
            // A back button redirect overrides the source for this event and clears
            // backBtnRedirect, so the override applies to one deselection only.
            val sourceUsed = if (bubbleViewModel.isBackBtnRedirect.value == true) {
                bubbleViewModel.backBtnRedirect.value = false
                "back_btn_redirect"
            } else {
                source
            }

            // Without an event_name argument no visit event is sent, but the cleanup below still
            // runs.
            if (eventName != null) {
                val duration = System.currentTimeMillis() - startTime
                val tabSource = bubbleViewModel.getTabSource(tabViewModel.currentTab.tabId)
                val visitTime = tabViewModel.currentTab.visitTime
                val network = NetworkUtil.getNetworkType().name
                val tabId = tabViewModel.currentTab.tabId

                // The intent extra is read and then reset, so later visits report false unless the
                // extra is set again.
                openedViaDeeplink =
                    activity?.intent?.getBooleanExtra("dynamicTabViaDeeplink", false) ?: false
                activity?.intent?.putExtra("dynamicTabViaDeeplink", false)

                // The widget flag is reported only when the tab was also opened through a deep
                // link.
                val extras = DynamicWebTabExtras(
                    tabName,
                    tabUrl,
                    openedViaDeeplink,
                    sessionId,
                    tabViewModel.currentTab.impressionId,
                    openedViaDeeplink && isWidgetSource,
                    webView?.getTabLoadData()
                )

                analytics.dynamicWebTabVisitEvent(
                    eventName,
                    duration,
                    sourceUsed,
                    tabSource,
                    visitTime,
                    network,
                    tabId,
                    JsonSerializer.toJson(extras, true)
                )
            }
        }

        // Cleanups
        webView?.onTabDeselected()
        // Removed from the dispatcher here because onSelected adds it again on every selection.
        onBackPressedCallback.run {
            isEnabled = false
            remove()
        }
        visibleJob?.cancel()
        // Reading actionBottomFragment may create a fresh, unadded instance, in which case nothing
        // is dismissed.
        if (actionBottomFragment.isAdded) {
            hideReadMoreFragment()
        }
        isFragmentVisible = false
        // The unlock handler is a shared singleton, so its listener is dropped while this tab is
        // hidden and restored in onSelected.
        PostUnlockIntentHandler.getInstance().unlockListener = null

        if (bottomBarHidden) {
            bottomBarVisibilityClient.showBottomBar()
            bottomBarHidden = false
        }

        // Dropping the deep link makes a later reloadPendingUrl fall back to tabUrl.
        pendingDeepLinkUrl = null
        currentUrl = null
        webView?.onViewHidden()
    }

    /**
     * Called when the tab becomes visible.
     */
    override fun onSelected() {
        startTime = System.currentTimeMillis()
        webView?.getTabLoadData()?.setCt(startTime)
        sessionId = UUID.randomUUID().toString()
        source = tabViewModel.currentTab.source

        // A load that failed earlier is retried only when the device is connected at selection
        // time.
        if (NetworkUtil.isConnected()) reloadPendingUrl()

        // The previous collection is cancelled first so at most one collector per visit is active.
        visibleJob?.cancel()
        visibleJob = viewLifecycleOwner.lifecycleScope.launch {
            networkStateObserver.getConnectivityFlow().collect(networkObserver)
        }

        // Back press handling
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        onBackPressedCallback.isEnabled = true

        webView?.onTabSelected()
        isFragmentVisible = true

        openedViaDeeplink = activity?.intent?.getBooleanExtra("dynamicTabViaDeeplink", false) ?: false

        val handler = PostUnlockIntentHandler.getInstance()
        handler.unlockListener = unlockStatusListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Inside BubblesActivity the activity's component is reused; any other host gets a newly
        // built component with the shared content, app and analytics modules.
        if (activity is BubblesActivity) {
            activity.getBubblesComponent().inject(this)
        } else {
            DaggerBubbleComponent.builder()
                .bubbleModule(BubbleModule(requireActivity().application, requireActivity()))
                .contentModule(ContentInjectorHolder.getInjector())
                .appModule(SdkInjector.getInjector())
                .analyticsModule(AnalyticsComponentHolder.getComponent())
                .build().inject(this)
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer is removed here; clearing the
     * value keeps a stale deep link from reaching later observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        bubbleViewModel.deepLinkUrl.run {
            value = null
            removeObserver(deepLinkListener)
        }
    }

    /**
     * The WebView and keyboard listener are released while binding is still set, and the binding
     * is cleared before super.
     */
    override fun onDestroyView() {
        webView?.release()
        visibleJob?.cancel()
        callbackProvider.run {
            context = null
            bubbleViewModelProvider = null
            closeCallback = null
        }

        (activity as? BubblesActivity)?.binding?.keyboardView?.release()

        binding = null
        tabBinding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentBinding.bind(view)
        tabBinding = ToastTextBinding.bind(view)

        // Arguments
        tabUrl = arguments?.getString("tab_url")
        tabName = arguments?.getString("tab_name")
        eventName = arguments?.getString("event_name")
        callbackProvider.run {
            context = this@DynamicWebFragment.context
            bubbleViewModelProvider = BubbleViewModelGetter(this@DynamicWebFragment)
            closeCallback = DynamicWebFragmentCallbackProviderSecond(this@DynamicWebFragment)
        }
        // The native keyboard is used only when the argument asks for it and the registry reached
        // through the provider enables it.
        useNativeKeyboard = arguments?.getBoolean("use_native_keyboard") == true &&
                callbackProvider.bubbleViewModelProvider?.invoke()?.featureRegistry?.isNativeKeyboardEnabled() == true
        // newInstance omits the key when no threshold is given, so 100 is used then.
        nativeLoaderVisThreshold = arguments?.getInt("native_loader_vis_threshold", 100)

        webView?.setInitializedFrom("DynamicWeb")
        webView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.menu_bg))

        // Without the deferred load feature the url is loaded right away instead of on first selection.
        if (!::featureRegistry.isInitialized || !featureRegistry.lazyLoadWebTabUrl.isEnabled) {
            // Stamps T0 just before the immediate load.
            webView?.getTabLoadData()?.setT0(System.currentTimeMillis())
            loadInitialUrl()
        }

        webView?.setWebBrowserCallback(webBrowserCallback)

        if (useNativeKeyboard) {
            webView?.setOnTouchListener(keyboardTouchListener)
            (activity as? BubblesActivity)?.binding?.keyboardView
                ?.setNativeKeyBoardListener(nativeKeyboardListener)
        }

        // Forwards unlock results to the page; onSelected installs this listener on the shared
        // handler.
        unlockStatusListener = object : RenderUnlockListener {
            override fun onFailure() {
                webView?.onUnlockFailed()
            }

            override fun onSuccess() {
                webView?.onPostUnlock()
            }
        }
    }

    // endregion

    // region Web Content / UI Progress

    fun loadInitialUrl() {
        // Re-read from the arguments so a tabUrl changed in the meantime is restored before
        // loading.
        tabUrl = arguments?.getString("tab_url")
        configureAndLoadUrl(tabUrl)
        // Deep link observation starts only after the initial url has been handed to the web view.
        observeDeepLink()
    }

    fun observeDeepLink() {
        viewLifecycleOwner.lifecycleScope.launch {
            bubbleViewModel.deepLinkUrl.observeForever(deepLinkListener)
        }
    }

    fun attachJsBridges(webView: GlanceWebView) {
        // Launched on ioContext but the bridges are added on mainContext, since the WebView is
        // touched there.
        lifecycleScope.launch(ioContext) {
            withContext(mainContext) {
                webView.addJsBridges(jsBridgeCallback, highlightsWebViewCallback, callback)
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    fun configureAndLoadUrl(url: String?) {
        // A null url is a no-op and leaves isWidgetSource unchanged.
        url ?: return

        val webView = binding?.webTabView
        webView?.run {
            attachJsBridges(this@run)

            setDeeplinkErrorListener(UnsupportedActionToast(this@DynamicWebFragment, this@run))

            binding?.linearprogressbar?.visibility = View.VISIBLE

            // The beacon is populated first, then stamped with the current tab's content, tab and
            // impression ids before initialize receives it.
            val builder = BeaconData.Builder()
            BeaconDataPopulator.populateBeacon(builder)

            val appInfo = builder.data
            appInfo.contentId = tabViewModel.currentTab.contentId
            appInfo.tabId = tabViewModel.currentTab.tabId
            appInfo.impressionId = tabViewModel.currentTab.impressionId

            initialize(url, false, appInfo, featureRegistry, uiConfigStore, userAgent)

            // Attachment to the JS controller and the progress and page-finished listeners are set
            // after initialize on every load, including deep links.
            binding?.webTabView?.tryAttachWebViewToJsController()
            setProgressListener(ProgressListener(this@DynamicWebFragment))
            setPageFinishedListener(DynamicWebFragmentPageFinishedListener(this@DynamicWebFragment))
        }

        val uri = Uri.parse(url)
        isWidgetSource = uri.getQueryParameter("utm_source") == "iswidget"
    }

    /**
     * Reloads the last deep link, or the tab url, after a page failed to load.
     */
    fun reloadPendingUrl() {
        // The flag is cleared before loading, so one failure triggers at most one reload.
        if (pendingReload) {
            pendingReload = false
            clearHistoryOnFinish = true

            val deepLinkUrl = pendingDeepLinkUrl
            if (deepLinkUrl != null) {
                webView?.run {
                    loadUrl(deepLinkUrl)
                    // This return leaves reloadPendingUrl, so tabUrl is loaded only when there is
                    // no pending deep link or no web view.
                    return
                }
            }

            val deepLinkTabUrl = tabUrl
            if (deepLinkTabUrl != null) webView?.loadUrl(deepLinkTabUrl)
        }
    }

    fun setBottomPadding(padding: Int) {
        binding?.webTabContainer?.run {
            // Left, top and right paddings are kept; only the bottom changes.
            setPadding(paddingLeft, paddingTop, paddingRight, padding)
        }
    }

    // endregion

    // region CallBacks

    fun hideBubblesBar() {
        (activity as? BubblesActivity)?.binding?.bubblesBar?.visibility = View.GONE
        // Hiding the bubbles bar is followed by telling the page the tab bar height.
        sendKeyboardHeightToWebView()
    }

    fun sendKeyboardHeightToWebView() {
        lifecycleScope.launch(ioContext) {
            // The height is read on ioContext and applied to the WebView on mainContext.
            val tabBarHeight = getTabBarHeight()
            withContext(mainContext) {
                webView?.setKeyboardHeight(tabBarHeight)
            }
        }
    }

    fun hideReadMoreFragment() {
        lifecycleScope.launch {
            // Dismissing with state loss allowed avoids an exception when this runs after the
            // state is saved.
            actionBottomFragment.dismissAllowingStateLoss()
        }
    }

    fun animatePaddingBottom(endPadding: Int, duration: Long) {
        // With no binding the start is null and nothing animates; otherwise, e.g. 0 to 120 over
        // 300 ms, each frame sets the interpolated bottom padding.
        val startPadding = binding?.webTabContainer?.paddingBottom
        val animator = startPadding?.let { ValueAnimator.ofInt(it, endPadding) }
        animator?.duration = duration
        animator?.addUpdateListener { valueAnimator ->
            setBottomPadding(valueAnimator.animatedValue as Int)
        }
        animator?.start()
    }

    /**
     * Pick the cached ActionBottomFragment instance or create it when missing.
     */
    val actionBottomFragment: ActionDialogFragment
        get() = actionBottomFragmentRef?.get() ?: ActionDialogFragment(null).also {
            // Caches the new instance weakly so later reads return it while something else still
            // holds it.
            actionBottomFragmentRef = WeakReference(it)
        }

    /**
     * Display the ActionBottomFragment while the tab is visible and no duplicate is showing.
     */
    fun showActionBottomFragment(bundle: Bundle?) {
        // The instance check and the tag lookup together prevent a second dialog while one is
        // attached.
        if (!actionBottomFragment.isAdded) {
            if (isFragmentVisible &&
                childFragmentManager.findFragmentByTag("ActionBottomFragmentDynamicWebFragment") == null) {
                try {
                    actionBottomFragment.arguments = bundle
                    actionBottomFragment.dismissListener = readMoreDismissListener
                    actionBottomFragment.show(childFragmentManager, "ActionBottomFragmentDynamicWebFragment")
                    // Tells the page it lost focus; readMoreDismissListener restores it on
                    // dismiss.
                    webView?.evaluateJs("outOfFocus()", null)
                } catch (exception: IllegalStateException) {
                    // show throws IllegalStateException when the fragment manager cannot commit;
                    // it is only logged and the dialog is not shown.
                    Logger.error("Unable to open CTA" + exception.localizedMessage)
                }
            }
        }
    }

    /**
     * The dimension is truncated to whole pixels; without a context the height is 0.
     */
    fun getTabBarHeight(): Int = context?.resources?.getDimension(R.dimen.tab_bar_height)?.toInt() ?: 0

    // endregion

    companion object {
        fun newInstance(
            tabUrl: String?,
            tabName: String?,
            useNativeKeyboard: Boolean = false,
            loaderVisibilityThreshold: Int? = null,
            eventName: String? = null,
        ) = DynamicWebFragment().apply {
            arguments = Bundle().apply {
                putString("tab_url", tabUrl)
                putString("tab_name", tabName)
                putString("event_name", eventName)
                putBoolean("use_native_keyboard", useNativeKeyboard)
                // The threshold key is written only when given, letting onViewCreated fall back to
                // 100.
                loaderVisibilityThreshold?.let { putInt("native_loader_vis_threshold", it) }
            }
        }
    }
}

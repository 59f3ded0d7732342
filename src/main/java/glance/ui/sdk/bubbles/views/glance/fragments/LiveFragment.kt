/*
 * Hosts a web view tab that loads a configured or argument-supplied live URL, follows deeplinks
 * pushed through a shared view model, and reports how long the tab stayed visible. The pager's
 * selection callbacks drive the flow: onSelected and onDeselected toggle web view visibility,
 * connectivity collection, analytics and back-press handling, while onFirstSelected loads the URL
 * only when lazy loading is enabled. onViewCreated binds views, injects dependencies, reads
 * arguments and otherwise loads at once. Shared flags such as currentEndpoint, ctaType and
 * fragmentVisible are read by the page callback, the deeplink observer and helper objects that
 * receive this fragment.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.PageLoadEvent
import glance.render.sdk.WebBrowserCallback
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.PlayStoreDialogCallback
import glance.render.sdk.utils.WebUrlChecker
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.impression.LiveEventExtras
import glance.sdk.commons.TabFragment
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.activity.home.HomeBridgeProvider
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.followCreators.FollowCreatorsViewModel
import glance.ui.sdk.databinding.ToastTextBinding
import glance.ui.sdk.databinding.LiveBinding
import java.lang.ref.WeakReference
import java.util.Random
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.selrofen.base.ui.viewModels.UserViewModel

class LiveFragment : TabFragment(R.layout.fragment_live_pwa) {
    /**
     * Set in onSelected and subtracted in onDeselected to give the visible duration; selected at
     * 1000 and deselected at 4000 reports 3000 ms.
     */
    private var startTimeMillis: Long = 0L
    private var highlightSessionId: Long? = null // Session id read from the arguments in onViewCreated
    internal var binding: LiveBinding? = null
    /**
     * Assigned from the feature registry's default in loadInitialUrl and compared
     * case-insensitively against finished or deeplinked URLs after one trailing slash is stripped.
     */
    internal var currentEndpoint: String? = null
    private var rootBinding: ToastTextBinding? = null
    /**
     * Set on any page load event and not reset in this class.
     */
    internal var pageFinished: Boolean = false

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var analytics: AnalyticsEventBus

    /**
     * Stores the pending Live URL which needs to be initialised upon creation*/
    internal var pendingLiveUrl: String? = null

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var uiContext: CoroutineContext

    @Inject
    lateinit var networkStateObserver: ConnectivityMonitor

    /**
     * True only between a non-hidden onSelected and onDeselected; showActionBottomFragment refuses
     * to open the dialog otherwise.
     */
    internal var fragmentVisible = false

    /**
     * Set at most once, when the endpoint finishes loading while ctaType is the live CTA; nothing
     * here clears it.
     */
    internal var ctaTriggered = false

    /**
     * Consumed by the next onPageFinished, which clears the web view history and resets the flag,
     * so history is cleared after the new page lands.
     */
    var clearHistoryPending = false

    /**
     * While true, onSelected and onDeselected skip visibility, analytics and job work; onSelected
     * sets it back to false at its end.
     */
    var hidden = false

    private var visibilityJob: Job? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Held weakly so the dialog can be collected; actionBottomFragment builds a fresh one when the
     * reference is empty.
     */
    private var actionBottomFragmentRef: WeakReference<ActionDialogFragment>? = null

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var config: ConfigValues

    var pendingAction: (() -> Unit)? = null

    /**
     * Argument keys; deeplinkKey and liveCtaKey also serve as ctaType values, so they appear as
     * the ls field of the analytics event.
     */
    internal val deeplinkKey = "deeplink"
    internal val liveCtaKey = "liveCta"
    private val webUrlKey = "webURL"
    private val highlightSessionKey = "highlightSessionID"
    private val canUseKeyboardKey = "canUseKeyboard"
    /** The tab's visibility as the tab pager hands it in the arguments (BubblesPagerAdapter). */
    val visibleKey = "visible"

    internal var ctaType: String? = liveCtaKey

    /**
     * Drawn once per fragment instance and sent as fId with every pwa_app_open event from this
     * instance.
     */
    private val randomId = Random().nextLong()

    private val onlineFeedViewModel: OnlineFeedViewModel by activityViewModels { viewModelFactory }
    /**
     * Scoped to the activity and built by the injected factory, so other fragments of the activity
     * share the same instance.
     */
    val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }

    private val followCreatorsViewModel: FollowCreatorsViewModel by activityViewModels { viewModelFactory }

    internal var canUseKeyboard = true

    private val tabViewModel: UserViewModel by activityViewModels { viewModelFactory }

    private var webBrowserCallback: WebBrowserCallback? = null

    private val liveBrowserCallback: WebBrowserCallback = object : WebBrowserCallback {
        override fun onPageLoadEvent(event: PageLoadEvent?) {
            pageFinished = true
        }

        override fun onPageStarted(url: String) {
        }

        override fun onPageFinished(url: String) {
            try {
                if (currentEndpoint != null) {
                    val currentLoadingEndpoint = if (url.endsWith("/")) url.substring(0, url.length-1) else url
                    if (currentLoadingEndpoint.equals(currentEndpoint, true)) {
                        if (ctaType?.equals(liveCtaKey, true) == true && !ctaTriggered) {
                            ctaTriggered = true
                        }
                    }
                }
                // Runs regardless of whether the URL matched the endpoint.
                if (clearHistoryPending) {
                    clearHistoryPending = false
                    binding?.liveView?.clearHistory()
                }
            } catch (e: Exception) {
                Logger.logException(e, "Error checking endpoint")
            }
        }
    }

    internal val jsBridgeCallback: JsBridgeCallback by lazy {
        JsBridgeCallback {
            val currentUrl = binding?.liveView?.currentUrl
            // Trust is checked against the web view's URL at the time of each bridge call, not
            // when the callback was created.
            WebUrlChecker.isTrustedUrl(currentUrl)
        }
    }

    internal val commonJsBridgeCallback: PlayStoreDialogCallback by lazy {
        LiveFragmentPlayStoreCallback(this)
    }

    internal val backPressCallback = BackPressedCallback(this)

    internal val liveTabCallbackProvider: HomeBridgeProvider by lazy {
        HomeBridgeProvider({ context }, { bubbleViewModel }, LiveFragmentCtaCallbackProvider(this))
    }

    internal val callback by lazy {
        LiveCallback(this)
    }

    private val deepLinkListener by lazy {
        Observer<String> { url ->
            if (url.isEmpty()) return@Observer
            val normalizedUrl = if (url.endsWith("/")) url.substring(0, url.length - 1) else url
            // A deeplink equal to the current endpoint is ignored, so re-sending the loaded
            // endpoint does not reload it; any other URL switches ctaType to deeplink before
            // loading.
            if (!normalizedUrl.equals(currentEndpoint, true)) {
                ctaType = deeplinkKey // Open as a deeplink cta_type
                pendingLiveUrl = normalizedUrl
                lifecycleScope.launch {
                    callInitialise(normalizedUrl)
                }
            }
        }
    }

    private val networkObserver by lazy {
        NetworkStateCollector<Boolean>(this)
    }

    fun showActionBottomFragment(bundle: Bundle) {
        // All three checks must pass: dialog not already added, tab visible, and no fragment with
        // that tag in the child manager, which prevents stacking duplicates.
        if (!actionBottomFragment().isAdded && fragmentVisible &&
            childFragmentManager.findFragmentByTag("ActionBottomFragmentLiveFragment") == null
        ) {
            try {
                actionBottomFragment().arguments = bundle
                actionBottomFragment().dismissListener = readMoreDismissListener
                actionBottomFragment().show(childFragmentManager, "ActionBottomFragmentLiveFragment")
                // Pairs with readMoreDismissListener, which injects onFocus() when the dialog
                // closes.
                injectJavascript("outOfFocus()")
            } catch (e: IllegalStateException) {
                Logger.log("Unable to open CTA" + e.localizedMessage)
            }
        }
    }

    override fun onFirstSelected() {
        val currentTs = System.currentTimeMillis()

        // ct is stamped on every first selection, but t0 and the load happen here only under lazy
        // loading, because otherwise onViewCreated already did both.
        binding?.liveView?.getTabLoadData()?.ct = currentTs

        if (::featureRegistry.isInitialized && featureRegistry.lazyLoadWebTabUrl.isEnabled) {
            binding?.liveView?.getTabLoadData()?.t0 = currentTs
            loadInitialUrl() // Loading initial URL
        }
    }

    override fun onDeselected() {
        if (!hidden) {
            binding?.liveView?.onViewHidden()
            if (::analytics.isInitialized) {
                val fId = randomId
                val impressionId = bubbleViewModel.getImpressionId(bubbleViewModel.currentGlanceId)
                // Extras carry start time, visible duration, highlight session id, event source
                // and the web view's tab load data, serialized to JSON.
                analytics.liveEvent("pwa_app_open",
                    eventExtras = JsonSerializer.toJson(LiveEventExtras(
                        startTimeMillis,
                        System.currentTimeMillis() - startTimeMillis,
                        highlightSessionId,
                        tabViewModel.analytics.eventSource,
                        binding?.liveView?.getTabLoadData()
                    ), true),
                    fId = fId,
                    ls = ctaType,
                    impressionId = impressionId,
                    efficacyId = null)
            }
            // Stops the connectivity collection started in onSelected.
            visibilityJob?.cancel()
            if (actionBottomFragment().isAdded) {
                lifecycleScope.launch {
                    hideReadMoreFragment()
                }
            }
            fragmentVisible = false
        }
        // These steps run even when hidden: any pending deeplink URL is dropped and back presses
        // stop reaching this tab.
        pendingLiveUrl = null
        binding?.liveView?.onTabDeselected()
        backPressCallback.isEnabled = false
    }

    override fun onSelected() {
        if (!hidden) {
            binding?.liveView?.onViewVisible()
            startTimeMillis = System.currentTimeMillis()
            visibilityJob?.cancel()
            // Any earlier collector is cancelled first so only one runs; tying it to
            // viewLifecycleOwner also ends it when the view is destroyed.
            visibilityJob = viewLifecycleOwner.lifecycleScope.launch {
                networkStateObserver.getConnectivityFlow().collect(networkObserver)
            }
            if (::analytics.isInitialized) {
                analytics.incTabSeenCount("live")
            }
            fragmentVisible = true
        }

        /**
         * Marking current time as 'ct'.
         * */
        binding?.liveView?.getTabLoadData()?.ct = System.currentTimeMillis()

        // Enable back press for only this tab
        backPressCallback.isEnabled = true
        // Removing and re-adding makes this the most recently added callback, which the dispatcher
        // consults first; registering with this fragment as owner removes it when the fragment is
        // destroyed.
        backPressCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)

        hidden = false
    }

    fun actionBottomFragment(): ActionDialogFragment {
        var fragment = actionBottomFragmentRef?.get()
        if (fragment == null) {
            fragment = ActionDialogFragment(null)
            actionBottomFragmentRef = WeakReference(fragment)
        }
        return fragment
    }

    fun loadInitialUrl() {
        // currentEndpoint always takes the configured default, even when a webURL argument
        // overrides what is loaded, so endpoint matching uses the configured value.
        currentEndpoint = if (::featureRegistry.isInitialized) featureRegistry.featureLivePwaEndpoint.defaultValue else null
        // If the webURL key is present but maps to null, nothing is loaded.
        val url: String? = if(arguments?.containsKey(webUrlKey) == true) { arguments?.getString(webUrlKey) } else { currentEndpoint }
        url?.let {
            lifecycleScope.launch { callInitialise(it) }
        }
    }

    fun injectJavascript(js: String) {
        try {
            binding?.liveView?.runJavascript(js, null)
        } catch (e: Exception) {
            Logger.logException(e, "Error injecting JS")
        }
    }

    private val readMoreDismissListener by lazy {
        DialogInterface.OnDismissListener {
            injectJavascript("onFocus()")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    internal val webViewHelper = LiveTouchListener(this)

    fun sendKeyboardHeightToWebView() {
        val activity = activity as? BubblesActivity
        // The placeholder is hidden on the calling thread; only the height send moves to
        // ioContext.
        activity?.binding?.keyboardPlaceholder?.visibility = View.GONE
        lifecycleScope.launch(ioContext) {
            LiveFragmentKeyboardHeightSender(this@LiveFragment).send()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed explicitly here although it was registered with the view lifecycle owner in
        // onViewCreated.
        bubbleViewModel.liveTabDeepLink.removeObserver(deepLinkListener)
    }

    override fun onDestroyView() {
        // release runs before the superclass teardown and destroy after it.
        binding?.liveView?.release()
        visibilityJob?.cancel()
        webBrowserCallback = null
        super.onDestroyView()
        binding?.liveView?.destroy()
        (activity as? BubblesActivity)?.binding?.keyboardView?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LiveBinding.bind(view)
        rootBinding = ToastTextBinding.bind(view)
        // Injection happens only here, which is why earlier-reachable code guards injected fields
        // with isInitialized.
        if (activity is BubblesActivity) {
            (activity as BubblesActivity).getBubblesComponent().inject(this)
        }
        if (activity != null) {
            // With the key absent, ctaType keeps its current value; highlightSessionId falls back
            // to 0 rather than null when arguments exist.
            ctaType = arguments?.getString(deeplinkKey, ctaType)
            canUseKeyboard = arguments?.getBoolean(canUseKeyboardKey, true) == true
            highlightSessionId = arguments?.getLong(highlightSessionKey, 0L)
            // Loads now unless lazy loading is enabled, in which case onFirstSelected performs the
            // load.
            if (!::featureRegistry.isInitialized || !featureRegistry.lazyLoadWebTabUrl.isEnabled) {
                binding?.liveView?.getTabLoadData()?.t0 = System.currentTimeMillis()
                loadInitialUrl()
            }
            bubbleViewModel.volumeState.observe(viewLifecycleOwner, Observer(LiveFragmentMuteStateObserver(this)))
        }
        // Kept in a nullable field that onDestroyView clears, while the web view receives the
        // callback through setWebBrowserCallback.
        webBrowserCallback = liveBrowserCallback
        binding?.let { liveBinding ->
            webBrowserCallback?.let {
                liveBinding.liveView.setWebBrowserCallback(it)
            }
            bubbleViewModel.liveTabDeepLink.observe(viewLifecycleOwner, deepLinkListener)

            liveBinding.liveView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.menu_bg)
            )
        }
    }

    companion object
}

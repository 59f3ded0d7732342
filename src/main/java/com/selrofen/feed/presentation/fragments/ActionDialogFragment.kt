/*
 * Shows a call-to-action URL in a WebView inside a dialog fragment, locks the home pager while the
 * dialog is open, and reports CTA analytics at view creation, stage changes, pause, stop,
 * dismissal and teardown. onViewCreated reads the arguments, starts web cache loading and optional
 * request interception, sets up the loader, posts the page load and starts the volume and network
 * collectors, which push state into the page through injectJavascript. onDestroyView undoes this
 * work: it pauses and destroys the WebView, clears the cache state, unlocks the pager and removes
 * the back callback. The counters in bubbleState and the current exitSource feed every CtaModel
 * that buildCtaModel produces.
 */
package com.selrofen.feed.presentation.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.selrofen.analytics.AnalyticsContextProvider
import com.selrofen.home.presentation.pager.PagerEvent
import com.selrofen.home.presentation.pager.PagerLockReason
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.appinstall.sdk.InstallAppsHolder
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.StringUtils
import glance.internal.sdk.commons.analytics.AnalyticsContext
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.UrlUtils
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.databinding.RenderRootBinding
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisibilityState
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.configration.impl.JsConfiguration
import glance.render.sdk.keyboard.KeyboardHandler
import glance.render.sdk.keyguard.KeyguardLockManager
import glance.render.sdk.keyguard.setupWithCallback
import glance.render.sdk.utils.WebViewUtils
import glance.render.sdk.utils.ViewUtils
import glance.render.sdk.webview.WebViewController
import glance.sdk.analytics.eventbus.events.impression.CtaLoaderEvent
import glance.sdk.commons.BaseFragment
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.bubbles.di.koinScopes.ParentScope
import glance.ui.sdk.bubbles.models.CtaLoaderOptions
import glance.ui.sdk.bubbles.models.CtaModel
import glance.ui.sdk.databinding.ActionDialogFragmentBinding
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.model.WebCacheStore
import glance.ui.sdk.utils.CustomLoaderUtils
import glance.ui.sdk.webview.WebRequestInterceptor
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import com.airbnb.lottie.LottieCompositionFactory
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Takes its Koin scope from the shared parent scope and handles CTA stage, source and close
 * requests through FragmentActionHandler.
 */
class ActionDialogFragment : BaseFragment(), AndroidScopeComponent, FragmentActionHandler {

    // Falls back to a standalone scope when the parent scope cannot be resolved
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val tag = ActionDialogFragment::class.java.simpleName
        try {
            // The parent scope is bound to this fragment, so scoped definitions such as
            // KeyboardHandler and WebViewController are resolved from the parent scope.
            getKoin().get<ParentScope>().scope.also { BubbleScopes.bindScope(this, it) }
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope ${ParentScope::class.java.simpleName} for $tag, creating fallback scope",
                e
            )
            // The random suffix falls in the range 10000 to 99999 and yields an id such as
            // ActionDialogFragment_fallback_12345, which makes clashes between fallback scope ids
            // unlikely.
            val fbId = "${tag}_fallback_${Random.nextInt(10000, 99999)}"
            getKoin().createScope(fbId, TypeQualifier(ParentScope::class)).also {
                try {
                    // If binding fails, the fallback scope is still returned and only an info log
                    // is written.
                    BubbleScopes.bindScope(this, it)
                } catch (ex: Exception) {
                    Logger.info("Could not connect fallback scope to parent", ex)
                }
            }
        }
    }

    private val featureRegistry: FeatureRegistry by inject()
    private val configProvider: ConfigValues by inject()
    private val ioDispatcher: CoroutineDispatcher by inject(named("IO"))
    private val analyticsHelper: CtaAnalyticsHelper by inject()
    private val viewModel: HomeViewModel by activityViewModel()
    private val webViewHelper: WebViewController by inject()
    private val keyguardProvider: KeyguardLockManager by inject()

    private var cookiesConsentFragment: CookiesConsentDialogFragment? = null
    private var ctaUrl: String? = null
    private var isReady: Boolean = false
    /**
     * This flag is reset in onCreateView and set near the end of onDestroyView, so showUrl ignores
     * calls that arrive after teardown.
     */
    private var isViewDestroyed = false
    private var notchAppliedAfterWebView: Boolean = false
    /**
     * Holds the network-state collector so that a repeated observeNetworkLiveData call or
     * onDestroyView can cancel it.
     */
    private var loadJob: Job? = null
    private var gestureHandler: Any? = null
    private var pendingScript: String? = null
    private var analyticsSource: String? = null
    private var useLoaderAnimation = false
    private var loaderEvent: CtaLoaderEvent? = null
    /**
     * Captured when the instance is constructed, not when the view is created; getElapsedTime
     * measures from this point.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()
    private var analyticsSession: AnalyticsContext? = null
    private var cachedCtaModel: String? = null
    /**
     * The guard lives on the fragment instance, so KeyboardHandler is resolved only once even if
     * the view is recreated.
     */
    private var isObserverRegistered = false
    private var hideHeader = false
    /**
     * Assigned in onCreateView; reading binding before that throws, which is why onDestroyView
     * checks isInitialized.
     */
    private lateinit var _binding: ActionDialogFragmentBinding
    private var rootBinding: RenderRootBinding? = null
    private var currentUri: String? = null
    private var webViewHelperRef: WeakReference<JsBridgeCallback>? = null
    private var webViewRef: WeakReference<JsBridgeCallback>? = null
    private var localAssetPath: String? = null

    private val webViewConfig by lazy { binding.webView.settings }
    private val ctaScale: Float = 1.0f
    private val readinessTracker by lazy { lifecycle.currentState }
    private var loadAndroidJs: Boolean? = false
    private val jsConfig: JsConfiguration by lazy { JsConfiguration() }
    private val model by lazy { buildCtaModel() }
    /**
     * setSource and dismissSelf overwrite this default, and buildCtaModel reports whatever value
     * it holds when called.
     */
    private var exitSource = "src_ls_exit"
    private val cookie by lazy { CookieManager.getInstance() }
    /**
     * This default is replaced in onViewCreated: with the full-screen loader it is 50 and
     * otherwise 90, unless the feature registry selects another value.
     */
    private var loaderTimeout = 50
    /**
     * Starts true and is cleared on the first onDestroyView, so the FS_CTA_LOADER event is tracked
     * at most once per instance.
     */
    private var isSetupDone = true
    private var isClosable = true
    /**
     * Stays empty until onViewCreated and is then passed to exit, view-created and loader
     * analytics.
     */
    private var glanceId: String = ""
    private var uri: Uri = Uri.EMPTY
    /**
     * Holds the request, cache-hit, cache-miss, resource and error counters that buildCtaModel
     * copies into each CtaModel.
     */
    private val bubbleState: WebCacheStore by lazy { WebCacheStore() }
    private val webRequestInterceptor: WebRequestInterceptor by lazy { WebRequestInterceptor() }
    /**
     * Created disabled and enabled in onViewCreated. Back first walks WebView history: after two
     * in-page navigations, two presses go back and only the third dismisses with src_back_press.
     */
    private val backCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else dismissSelf("src_back_press")
            }
        }
    }
    private val dialogCallback by lazy { KeyguardLockCallback(this) }

    /**
     * Each install or download callback calls the page function of the same name, escaping every
     * argument with jsString. For example, a status of it's is passed as 'it\'s'.
     */
    private val listenerRef = WeakReference<InstallAppsHolder.Listener>(object : InstallAppsHolder.Listener {
        override fun onDownloadFailed(packageName: String, status: String) {
            injectJavascript("appPackageDownloadFailed('${jsString(packageName)}', '${jsString(status)}')")
        }

        override fun onInstallQueued(packageName: String) {
            injectJavascript("appPackageInstallQueued('${jsString(packageName)}')")
        }

        override fun onInstallCompleted(packageName: String) {
            injectJavascript("appPackageInstallCompleted('${jsString(packageName)}')")
        }

        override fun onDownloadCancelled(packageName: String) {
            injectJavascript("appPackageDownloadCancelled('${jsString(packageName)}')")
        }

        override fun onInstallFailed(packageName: String, status: String) {
            injectJavascript("appPackageInstallFailed('${jsString(packageName)}', '${jsString(status)}')")
        }

        override fun onInstallSubmitted(packageName: String) {
            injectJavascript("appPackageInstallSubmitted('${jsString(packageName)}')")
        }

        override fun onDownloadCompleted(packageName: String) {
            injectJavascript("appPackageDownloadCompleted('${jsString(packageName)}')")
        }

        override fun onDownloadSubmitted(packageName: String) {
            injectJavascript("appPackageDownloadSubmitted('${jsString(packageName)}')")
        }
    })

    /**
     * Reads the lateinit field directly, so any use before onCreateView throws instead of
     * returning null.
     */
    private val binding get() = _binding

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun jsString(value: String): String = value.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * The try/catch inside the script swallows page-side errors, for example when the page does
     * not define the called function. The Kotlin catch logs errors such as an uninitialized
     * binding, and the null callback discards the result.
     */
    fun injectJavascript(rawExpression: String) {
        try {
            val js = "javascript:try{$rawExpression}catch(e){}"

            Logger.debug("Injecting javascript: %s", js)
            binding.webView.evaluateJavascript(js, null)
        } catch (e: Exception) {
            Logger.error(e, "SDK encountered an unexpected error injecting JavaScript: %s", rawExpression)
        }
    }

    fun showUrl(url: String) {

        // Blank URLs are ignored before any view state is touched.
        if (url.isBlank()) return

        val b = binding
        if (!isAdded || isViewDestroyed) return

        val wv = b.webView
        val ctx = context ?: return

        // Extract hostname for display
        val hostname = url.substringAfter("://").substringBefore("/").substringBefore(":")
        b.metaHeader.text = hostname

        // Display the full URL
        b.header.text = url

        // Loading is posted to the view's queue, so it runs after the current pass. If the view is
        // already gone, nothing is posted.
        val action = ShowUrlRunnable(this, url, ctx, wv)
        view?.post(action)
    }

    override fun onCtaStage(stage: CtaStage) {
        analyticsHelper.trackCtaStage(stage, analyticsSession)
    }

    override fun setSource(source: String) {
        exitSource = source
    }

    override fun onCloseRequested() {
        // Reports the same exit event as onPause, with the current glanceId and session.
        analyticsHelper.trackExit(glanceId, analyticsSession)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment is preferred over the activity. If neither provides an analytics
        // context, analyticsSession stays null.
        val parent = parentFragment ?: activity
        if (parent is AnalyticsContextProvider) {
            analyticsSession = parent.provideAnalyticsContext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActionDialogFragmentBinding.inflate(inflater, container, false)
        // Clearing the flag lets a recreated view accept showUrl and the page notification in
        // onDestroyView again.
        isViewDestroyed = false
        // Binds the shared render layout to the same root view that this fragment inflates.
        rootBinding = RenderRootBinding.bind(binding.root)
        ViewUtils.prepareRoot(_binding.rootView)
        return binding.root
    }

    override fun onDestroyView() {
        // The controller is resolved from the scope with this WebView as its parameter and paused
        // before the page is torn down.
        scope.get<WebViewController> { parametersOf(binding.webView) }.pause()

        currentUri = null
        bubbleState.clear()
        webRequestInterceptor.detach()
        // Stops the network collector before the WebView goes away, so no further
        // onNetworkStateChanged calls are injected.
        loadJob?.cancel()

        // The flag is still false at this point of each teardown, so the page receives onDialogClosed
        // before the WebView is destroyed below. It becomes true near the end of this method.
        if (!isViewDestroyed) {
            injectJavascript("onDialogClosed()")
        }

        uri = Uri.EMPTY
        // Serializes loaderEvent together with the view model's analytics info for the single
        // loader report.
        if (isSetupDone) {
            isSetupDone = false
            analyticsHelper.trackLoaderEvent(
                glanceId,
                "FS_CTA_LOADER",
                JsonSerializer.serialize(loaderEvent, true),
                viewModel.analyticsInfo(),
                analyticsSession
            )

        }

        val client = jsConfig.bridgeApi
        // The bridge API is optional; when it has not been set, nothing is called.
        client?.onDestroy()
        // The static hook set in checkCookiesStatus is cleared so that later consent requests no
        // longer reach this fragment.
        WebViewUtils.onCookiesConsentRequired = null
        backCallback.isEnabled = false
        backCallback.remove()
        // Pairs with the Lock sent in onViewCreated under the same ActionDialog reason.
        viewModel.onPagerEvent(PagerEvent.Unlock(PagerLockReason.ActionDialog))
        isViewDestroyed = true
        try {
            if (::_binding.isInitialized) {
                // Loading stops and the chrome client is detached before the WebView leaves its
                // parent and is destroyed; any failure here is logged and super.onDestroyView
                // still runs.
                binding.webView.apply {
                    this.stopLoading()
                    this.setWebChromeClient(null)
                    (parent as? ViewGroup)?.removeView(this)
                    this.removeAllViews()
                    this.destroy()
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Failed to destroy WebView")
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // An exit is tracked on every pause, not only on dismissal.
        analyticsHelper.trackExit(glanceId, analyticsSession)
        webViewHelper.pause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        cachedCtaModel = null
        // buildCtaModel returns null when the glanceId argument is missing, and then no summary is
        // sent.
        buildCtaModel()?.let { ctaModel ->
            analyticsHelper.trackCtaSummary(ctaModel, viewModel.analyticsInfo(), analyticsSession)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (!isObserverRegistered) {
            isObserverRegistered = true
            // Resolving KeyboardHandler with this fragment as its parameter is the whole
            // registration; the returned value is not kept.
            scope.get<KeyboardHandler> { parametersOf(this) }
        }

        arguments?.getBoolean("peekFromLs")
        loadAndroidJs = arguments?.getBoolean("loadAndroidJs") ?: false
        localAssetPath = arguments?.getString("local.asset.path")

        val ctaUrl = this.arguments?.getString("cta.url")
        this.ctaUrl = ctaUrl
        // Without cta.url, the fragment backs out before locking the pager or starting any
        // observers.
        if (ctaUrl == null) {
            runSafely {
            // Handed back to the host's back handling (the CTA screen closes the sheet), as the sheet's removeFragment does.
            backCallback.isEnabled = false
            backCallback.remove()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
            return
        }
        // Locks the pager only after a CTA URL is known; onDestroyView unlocks it.
        viewModel.onPagerEvent(PagerEvent.Lock(PagerLockReason.ActionDialog))
        // Cache loading runs in lifecycleScope and is skipped when the fragment has no context.
        context?.let { ctx ->
            bubbleState.load(ctx, featureRegistry, ctaUrl, lifecycleScope, localAssetPath)
        }

        // Request interception is attached only when preload is enabled, using the normalized CTA
        // URL and the optional local asset path.
        if (featureRegistry.webRequestPreload.isEnabled()) {
            context?.let { ctx ->
                webRequestInterceptor.attach(
                    ctx,
                    UrlUtils.normalizeUrl(this.ctaUrl ?: ""),
                    localAssetPath
                )
            }
        }
        // Falls back to the literal glanceId here, while buildCtaModel returns null when the
        // argument is missing.
        glanceId = arguments?.getString("glanceId") ?: "glanceId"
        useLoaderAnimation = featureRegistry.useFullScreenLoader.isEnabled()
        loaderTimeout = featureRegistry.maxCtaLoader.selectInt(if (useLoaderAnimation) 50 else 90)
        // A delay of 0, the default, disables the custom loader overlay below.
        val loaderDelay = featureRegistry.customCtaLoaderDelay.selectLong(0L)

        if (featureRegistry.customCtaLoaderFeature.isEnabled() &&
            !StringUtils.isEmpty(ctaUrl) &&
            !useLoaderAnimation &&
            loaderDelay > 0L) {
            // The overlay is removed on the main thread once loaderDelay milliseconds have passed,
            // provided it still has a parent.
            val loaderView = CustomLoaderUtils.showLoader(ctaUrl, context, binding.root)
            lifecycleScope.launch(Dispatchers.IO) {
                delay(loaderDelay)
                withContext(Dispatchers.Main) {
                    (loaderView?.parent as? ViewGroup)?.removeView(loaderView)
                }
            }
        }
        // Captured once and may be null; ShowCtaRunnable receives this value.
        val context = context

        if (arguments?.getBoolean("cta.view.hide.cross.icon") == true) {
            binding.closeBtn.visibility = View.GONE
        }
        hideHeader = arguments?.getBoolean("cta.view.hide.header") ?: false
        binding.webviewHeader.setVisibilityState(!hideHeader, false)
        if (arguments?.getBoolean("cta.view.remove.top.padding", false) == true) {
            binding.apply {
                headerRoot.visibility = View.GONE
                // Margins are zeroed only when the WebView sits in a RelativeLayout.
                val layoutParams = (webView.layoutParams as? RelativeLayout.LayoutParams)
                layoutParams?.setMargins(0, 0, 0, 0)
                webView.layoutParams = layoutParams
            }
        }
        binding.apply {
            // The full-screen loader hides the progress bar. A non-empty custom loader URL is
            // fetched as a Lottie composition, with the URL as its cache key; otherwise the
            // bundled read_more_loader animation is used.
            if (useLoaderAnimation) {
                animationView.setVisible()
                progressbar.setGone()
                arguments?.getParcelable<CtaLoaderOptions>("loaderConfig")?.let { ctaConfig ->
                    ctaConfig.customCtaLoader?.takeIf { it.isNotEmpty() }?.let { customLoader ->
                        LottieCompositionFactory.fromUrl(this@ActionDialogFragment.context, customLoader, customLoader).also {
                            // FailureListener receives this fragment so that it can react when the
                            // custom loader cannot be loaded.
                            it.addFailureListener(FailureListener(this@ActionDialogFragment))
                            it.addListener { composition -> animationView.setComposition(composition) }
                        }
                    } ?: animationView.setAnimation(R.raw.read_more_loader)

                }

            } else {
                animationView.setGone()
                progressbar.setVisible()
            }
        }

        // The CTA page load is posted after the loader and header are configured.
        view.post(ShowCtaRunnable(this, ctaUrl, context))

        observeForVolumeState()

        initClickListeners()

        checkCookiesStatus()

        observeNetworkLiveData()

        // The callback is added without a lifecycle owner, so onDestroyView must disable and
        // remove it by hand.
        backCallback.isEnabled = true
        activity?.onBackPressedDispatcher?.addCallback(backCallback)
        analyticsHelper.trackViewCreated(glanceId, ctaScale, analyticsSession, viewModel.analyticsInfo())
        onCtaStage(CtaStage.ACTION_DIALOG_VIEW_CREATED)

        // The keyguard provider is injected lazily, and reading it without a started Koin would
        // throw, so Koin is checked first.
        if (GlobalContext.getOrNull() != null) {
            try {
                keyguardProvider.setupWithCallback(this, KeyguardLockCallback(this))
            } catch (e: Exception) {
                Logger.error(e, "Exception: Scope or Definition not found ")
            }
        } else {
            // Koin is not started.
            Logger.warn("Exception: KoinApplication has not been started")
        }

    }

    private fun observeForVolumeState() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed. Each
        // emitted value is pushed into the page, for example onVolumeStateChanged(true).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.volumeState.collect { isMuted ->
                injectJavascript("onVolumeStateChanged($isMuted)")
            }
        }
    }

    private fun observeNetworkLiveData() {
        // Cancelling first ensures that at most one network collector runs.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkState.collect { isConnected ->
                injectJavascript("onNetworkStateChanged($isConnected)")
            }
        }
    }

    private fun initClickListeners() {
        // A single handler is shared with the close button; it receives both this fragment and the
        // binding.
        val clickHandler = ClickHandler(this, binding)

        binding.closeBtn.setOnClickListener(clickHandler)
    }

    private fun checkCookiesStatus() {
        try {
            val wv = binding.webView
            // The static hook is installed even when no check runs. It shows the bottom sheet
            // container and adds the consent dialog, using commitAllowingStateLoss so that the
            // commit also succeeds after state has been saved.
            WebViewUtils.onCookiesConsentRequired = {
                val consentFragment = CookiesConsentDialogFragment().apply {
                    arguments = Bundle().apply { putString("startSource", "CtaView") }
                }
                cookiesConsentFragment = consentFragment
                view?.findViewById<View>(R.id.bottom_sheet_container)?.visibility = View.VISIBLE
                childFragmentManager.beginTransaction().add(R.id.bottom_sheet_container, consentFragment).commitAllowingStateLoss()
            }
            // The consent check runs only when cta.url is non-empty and the consent flow flag is
            // enabled.
            val inValidCta = StringUtils.isEmpty(arguments?.getString("cta.url")) ||
                !featureRegistry.cookiesUserConsentFlowEnabled.isEnabled()
            if (!inValidCta) {
                WebViewUtils.checkCookiesConsent(wv, featureRegistry, configProvider, true)
            }
        } catch (e: Exception) {
            Logger.error(e, "Exception in checkCookiesStatus checkForCookiesConsentFlow")
        }
    }

    fun setAnimationHidden(hidden: Boolean) {
        // Without the full-screen loader the animation view is hidden, so this call does nothing.
        if (!useLoaderAnimation) return
        val animLoader = binding.animationView
        animLoader.apply {
            cancelAnimation()
            visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    fun dismissSelf(source: String) {
        exitSource = source
        // The summary is tracked with the new exitSource before the fragment backs out.
        buildCtaModel()?.let { ctaModel ->
            analyticsHelper.trackCtaSummary(ctaModel, viewModel.analyticsInfo(), analyticsSession)
        }
        runSafely {
            // Handed back to the host's back handling (the CTA screen closes the sheet), as the sheet's removeFragment does.
            backCallback.isEnabled = false
            backCallback.remove()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Get the elapsed time since creation in milliseconds
     */
    fun getElapsedTime(): Long = System.currentTimeMillis() - startTimeMillis

    /**
     * Builds a CtaModel from the fragment arguments and the current web cache state.
     */
    fun buildCtaModel(): CtaModel? {
        // Without a glanceId argument, no model is built, even though the glanceId field has a
        // fallback value.
        val gid = arguments?.getString("glanceId") ?: return null
        return CtaModel(
            gid,
            ctaScale,
            exitSource,
            bubbleState.requestCount,
            bubbleState.cacheHitCount,
            bubbleState.cacheMissCount,
            bubbleState.cachedResources.size,
            bubbleState.failedResources.size,
            bubbleState.errorCount,
            bubbleState.loadedUrls
        )
    }

    companion object
}

package glance.ui.sdk.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.domain.game.Game
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.analytics.gaming.GameClickEvent
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.internal.content.sdk.analytics.gaming.WebGameEvent
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.NetworkUtil
import glance.ui.sdk.IntentLauncher
import glance.render.sdk.NativeKeyboardHost
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.RenderConfig
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.bridges.type.AppInstallJsBridge
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge
import glance.render.sdk.jsBridge.bridges.type.WebGameCenterJsBridge
import glance.render.sdk.jsBridge.callback.GameCenterCallback
import glance.render.sdk.jsBridge.callback.IntentCallback
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.PlayStoreDialogCallback
import glance.render.sdk.jsBridge.configration.api.WebViewConfiguration
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.render.sdk.jsBridge.params.impl.PlayStoreParams
import glance.render.sdk.jsBridge.params.impl.WebGameCenterParams
import glance.render.sdk.utils.AccessibilityUtil
import glance.render.sdk.launchIntent
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker
import glance.sdk.BeaconDataPopulator
import glance.sdk.GameEventTimer
import glance.sdk.GameRepository
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.sdk.feature_registry.FeatureRegistry
import glance.internal.content.sdk.ContentHost
import glance.ui.sdk.R
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.WebviewActivity
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.ToastTextBinding
import glance.ui.sdk.databinding.WebGameBinding
import glance.ui.sdk.utils.CoroutineHelper
import glance.ui.sdk.utils.GameOpenTracker
import glance.ui.sdk.webUi.KeyboardHighLightBridgeCallBack
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts the game center page in a web view inside a tab. Dependencies are injected in onCreate and
 * the view is inflated in onCreateView. onViewCreated either loads at once or leaves the load to
 * onFirstSelected. configureAndLoadUrl chooses an online or a local URL and attaches the JS
 * bridges whose callbacks are defined below. onSelected and onDeselected start and stop
 * connectivity watching and keyboard wiring around each visit to the tab.
 */
open class WebGameFragment : GameFragment(R.layout.fragment_web_game_center) {
    /**
     * Job collecting connectivity changes. onDeselected cancels it, and onSelected cancels any
     * previous one before launching a new one, so at most one collector runs.
     */
    private var networkStateObserver2Job: Job? = null
    @JvmField
    var binding: WebGameBinding? = null
    /**
     * Bound to the same root as binding. It shows the no-connection and unsupported-action toasts.
     */
    private var includedBinding: ToastTextBinding? = null

    @Inject
    lateinit var viewModelFactory2: ViewModelProvider.Factory

    @Inject
    lateinit var webConfig: ConfigValues

    @Inject
    lateinit var gameCenterSdkWrapper: GameRepository

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var ioContext: CoroutineContext

    /**
     * configureAndLoadUrl builds beacon data on ioContext and then switches to uiContext before it
     * touches the web view.
     */
    @Inject
    lateinit var uiContext: CoroutineContext

    @Inject
    lateinit var networkStateObserver: ConnectivityMonitor

    /**
     * Set from the page through setPwaBackButtonEnabled. While true, shouldInterceptBack hands the
     * back press to the page's backbuttonPressed() instead of letting the host handle it.
     */
    private var isBackPressEnabled: Boolean = false
    /**
     * Each load through configureAndLoadUrl sets exactly one of these two flags. An online load
     * sets isNetworkReloadPending, so losing the connection reloads the page. An offline load sets
     * isOnlineLoadPending, so regaining it reloads the page.
     */
    private var isNetworkReloadPending = false
    private var isOnlineLoadPending = false
    /**
     * Set when the user leaves the tab to play a game, video or URL. onSelected clears it and
     * tells the page through backAfterGamePlay().
     */
    private var isRefreshRequested = false
    private var keyboardHighLightCallBack: KeyboardHighLightBridgeCallBack? = null
    /**
     * Created in onViewCreated, registered on the PostUnlockIntentHandler singleton in onSelected,
     * and cleared in onDestroyView.
     */
    private var postUnlockCallback: RenderUnlockListener? = null
    /**
     * Last URL chosen by configureAndLoadUrl. It is null when the view model is not loading the
     * game tab, and then nothing is loaded.
     */
    private var gameUrl: String? = ""

    /**
     * Fixed glance id passed to both InstallParams instances that configureAndLoadUrl builds.
     */
    private val gameCenterGlanceId = "gc_generic_glanceid"
    /**
     * Lazily created and shared by both install bridges. The WeakReference keeps the listener from
     * holding the fragment strongly.
     */
    private val appCallback by lazy { WebGameAppInstallListener(WeakReference(this)) }

    /**
     * Progress percentage at which the loader bar is hidden. onViewCreated reads it from the
     * arguments, with 100 as the default.
     */
    private var nativeLoaderVisThreshold: Int? = 100

    // Reloads the game center when connectivity changes away from the mode it was loaded in.
    private val networkObserver by lazy {
        // Example: the page was loaded from local files, so isOnlineLoadPending is true. When the
        // flow emits true, configureAndLoadUrl runs again, switches to the online URL and flips
        // the flags, so a later true value does not reload again.
        FlowCollector<Boolean> { isConnected ->
            if (isOnlineLoadPending && isConnected) {
                configureAndLoadUrl()
            } else if (isNetworkReloadPending && !isConnected) {
                configureAndLoadUrl()
            }
        }
    }

    /**
     * Shared by every bridge. It answers whether the web view's current URL passes
     * WebUrlChecker.isTrustedUrl, evaluated at call time.
     */
    private val jsBridgeCallback by lazy {
        JsBridgeCallback { WebUrlChecker.isTrustedUrl(binding?.webView?.currentUrl) }
    }

    private val commonJsBridgeCallback by lazy {
        // The use case passed in is ignored, and the dialog is always requested with WEB_TRIGGER.
        object : PlayStoreDialogCallback {
            override fun showDialog(playStoreDialogUseCaseType: PlayStoreDialogUseCaseType) {
                bubbleViewModel?.showPlayStoreDialog(PlayStoreDialogUseCaseType.WEB_TRIGGER)
            }
        }
    }

    private val webGameCenterJsBridgeCallback by lazy {
        object : GameCenterCallback {
            /**
             * Native games with app metadata are opened through an app intent. Non-native games go
             * to playGame. A native game without nativeGameMeta or nativeAppMeta does nothing.
             */
            override fun onGameClicked(game: Game, referrer: String, gamemeta: String?) {
                if (game.isNative) {
                    val nativeGameMeta = game.nativeGameMeta
                    if (nativeGameMeta != null) {
                        val context = requireContext().applicationContext
                        // Being offline only shows a toast. The intent is still built and
                        // launched.
                        if (!NetworkUtil.isConnected()) {
                            includedBinding?.toastText?.show(context.getString(R.string.settings_internet_connection))
                        }
                        val gameId = game.id
                        if (nativeGameMeta.nativeAppMeta != null) {
                            // A fresh id is made for each click. It goes to both the CTA beacons
                            // and the game intent, so the two can be matched.
                            val impressionId = UUID.randomUUID().toString()
                            val isInstalled = DeviceUtil.isAppInstalled(context, nativeGameMeta.nativeAppMeta.packageName)
                            var url = ""
                            val interimAction: RenderConfig?
                            val postUnlockAction: Runnable?
                            val ctaType: String
                            // An installed app takes the launch CTA, is recorded as recently
                            // played and uses the app-open interim screen. An app that is not
                            // installed takes the install CTA and the single-install interim
                            // screen. If the chosen CTA is missing, url stays empty.
                            if (isInstalled) {
                                if (nativeGameMeta.launchCta != null) {
                                    url = nativeGameMeta.launchCta.url
                                    GameFragment.fireBeaconUrls(game.id, impressionId, nativeGameMeta.launchCta.beacons)
                                }
                                CoroutineHelper.launchWithGlobalScope {
                                    gameCenterSdkWrapper.updateRecentlyPlayedGame(gameId)
                                }
                                // The interim screen is used only on the locked-keyguard path
                                // below.
                                interimAction = renderHelper.getRenderConfig("interim.app.open")
                                // The recursive screen helper names no follow-up screen, so nothing runs after the open.
                                postUnlockAction = null
                                ctaType = "launch"
                            } else {
                                if (nativeGameMeta.installCta != null) {
                                    url = game.nativeGameMeta.installCta.url
                                    GameFragment.fireBeaconUrls(game.id, impressionId, nativeGameMeta.installCta.beacons)
                                }
                                interimAction = renderHelper.getRenderConfig("interim.oci.single")
                                ctaType = "install"
                                postUnlockAction = null
                            }
                            // Starts a native open event, then immediately ends any timed event
                            // registered under the tracker's current id. A missing entry is only
                            // logged as a warning.
                            GameOpenTracker.start("gameOpen", gameId, referrer, "native", ctaType)
                            val eventId = GameOpenTracker.eventId
                            if (eventId != null) {
                                val longValue: Long = eventId
                                Logger.d("endEvent : %d", longValue)
                                val timedEvent = GameEventTimer.activeEvents.remove(longValue)
                                if (timedEvent == null) {
                                    Logger.w("%d event not found, probably called twice", longValue)
                                } else {
                                    timedEvent.stop()
                                }
                            }
                            // Failures while building or launching the intent are logged with the
                            // URL and are not rethrown to the bridge.
                            try {
                                val intent = GameFragment.buildGameIntent(
                                    context,
                                    url,
                                    nativeGameMeta.nativeAppMeta.packageName,
                                    isInstalled,
                                    gameId,
                                    impressionId
                                )
                                if (intent == null) {
                                    Logger.e("intent is null")
                                } else if (AccessibilityUtil.isKeyguardLocked(context)) {
                                    PostUnlockIntentHandler.getInstance().launch(context, intent, interimAction, null, true, false, postUnlockAction)
                                } else {
                                    launchIntent(context, intent, null)
                                }
                            } catch (e: Exception) {
                                Logger.e("Error in launching intent with url:%s", url)
                            }
                        }
                    }
                } else {
                    // Web games set the refresh flag here only when online. playGame sets it again
                    // itself when it actually launches.
                    if (NetworkUtil.isConnected()) {
                        isRefreshRequested = true
                    }
                    playGame(game, referrer, gamemeta)
                }
            }

            /**
             * Both branches end in the same launchGamePlay call. A blacklisted URL first goes
             * through WebNavigator.openBlacklistedUrl, which receives the launch as a lambda.
             */
            override fun onOpenVideoUrlFullScreen(url: String, videoId: String, referrer: String, defaultOrientation: Boolean) {
                isRefreshRequested = true
                if (WebUrlChecker.isBlacklisted(activity, url, "game")) {
                    WebNavigator.openBlacklistedUrl(activity, url) {
                        IntentLauncher.launchGamePlay(context, videoId, url, referrer, defaultOrientation, null, false)
                    }
                } else {
                    IntentLauncher.launchGamePlay(context, videoId, url, referrer, defaultOrientation, null, false)
                }
            }

            override fun getOfflineSectionOrdering(): List<String> {
                return config.offlineGameSectionOrder
            }

            /**
             * The forced fetch runs on ioContext within the fragment's lifecycleScope, after
             * casting the config store to ContentHost.
             */
            override fun fetchGames(forceFetch: Boolean) {
                lifecycleScope.launch(ioContext) {
                    (GlanceSdkRegistry.getConfigStore() as ContentHost).forceFetch(forceFetch)
                }
            }

            override fun setOverrideUrlLoadingCallback(callback: String?) {
                binding?.webView?.setOverrideUrlLoadingCallback(callback)
            }

            /**
             * showLoader and hideLoader are not interface overrides. They post the change to the
             * UI thread and swallow any exception.
             */
            fun showLoader() {
                try {
                    activity?.runOnUiThread { binding?.progressBar?.visibility = View.VISIBLE }
                } catch (e: Exception) {
                }
            }

            fun hideLoader() {
                try {
                    activity?.runOnUiThread { binding?.progressBar?.visibility = View.GONE }
                } catch (e: Exception) {
                }
            }

            override fun isMuteAudioEnabled(): Boolean {
                // Returns false when no view model is present.
                return bubblesViewModel?.isAutoMuteEnabled() ?: false
            }

            override fun sendAnalytics(extras: String) {
                // Runs in GlobalScope, so this analytics call is not cancelled with the fragment,
                // unlike the lifecycleScope launches around it.
                GlobalScope.launch(ioContext) {
                    gameCenterSdkWrapper.trackWebGameEvent(WebGameEvent(sourceLabel, extras))
                }
            }

            override fun updateRecentlyPlayedGame(gameId: String) {
                lifecycleScope.launch(ioContext) {
                    gameCenterSdkWrapper.updateRecentlyPlayedGame(gameId)
                }
            }

            override fun openUrlInWebviewActivity(url: String) {
                context?.let { WebviewActivity.start(it, url) }
            }

            /**
             * True means the download was queued asynchronously, not that it has finished. The
             * result is false for an unknown game, for a game not marked for pre-caching, or on
             * any exception.
             */
            override fun submitOfflineGameDownload(gameId: String): Boolean {
                try {
                    val game = gameCenterSdkWrapper.getGameById(gameId)
                    if (game != null && game.shouldBePreCached) {
                        lifecycleScope.launch(ioContext) {
                            gameCenterSdkWrapper.submitOfflineGameDownload(gameId)
                        }
                        return true
                    }
                } catch (e: Exception) {
                }
                return false
            }

            /**
             * A null URL is checked as an empty string. If that counts as blacklisted, nothing
             * launches. Otherwise launchGamePlay receives the null URL.
             */
            override fun openUrl(url: String?, referrer: String?, isLandScape: Boolean, disableJsBridge: Boolean) {
                isRefreshRequested = true
                if (WebUrlChecker.isBlacklisted(activity, url.orEmpty(), "game")) {
                    if (url != null) {
                        WebNavigator.openBlacklistedUrl(activity, url) {
                            IntentLauncher.launchGamePlay(context, null, url, referrer, isLandScape, null, disableJsBridge)
                        }
                    }
                } else {
                    IntentLauncher.launchGamePlay(context, null, url, referrer, isLandScape, null, disableJsBridge)
                }
            }

            /**
             * Results keep the input order. Example: for ["a","b"] with only b installed, the page
             * gets appsInstallStatus([false,true]).
             */
            override fun checkAppInstallStatus(packageNames: List<String>) {
                val list = ArrayList<Boolean>()
                for (packageName in packageNames) {
                    list.add(DeviceUtil.isAppInstalled(context, packageName))
                }
                binding?.webView?.evaluateJs("appsInstallStatus(${JSONArray(list)})", null)
            }

            override fun sendNativeGameClickedAnalyticEvent(
                gameId: String?,
                glanceId: String?,
                type: String,
                url: String?,
                extras: String?,
                ctaType: String
            ) {
                try {
                    // The session id comes from casting the content API to GamingAnalyticsSession.
                    // Any failure here, including the cast, is swallowed and no event is sent.
                    val sessionId = (gameCenterSdkWrapper.getContentApi() as GamingAnalyticsSession).sessionId
                    val event = GameClickEvent(sessionId, type, glanceId, gameId, url, extras, ctaType, NetworkUtil.getNetworkType())
                    GlanceSdkRegistry.glanceSdk?.analytics?.trackEvent(event.time, event.properties, event.eventType)
                } catch (e: Exception) {
                }
            }

            /**
             * Has an empty body, so live stream requests from the page have no effect here.
             */
            override fun openLiveStream(streamUrl: String) {
            }

            override fun getOnlineSectionOrdering(): List<String> {
                return config.onlineGameSectionOrder
            }

            override fun setPwaBackButtonEnabled(enabled: Boolean) {
                isBackPressEnabled = enabled
            }

            /**
             * The bottom bar changes are posted to the UI thread because view changes must run
             * there, whatever thread the bridge call arrives on.
             */
            override fun hideBottomNavigationBar() {
                activity?.runOnUiThread { bottomBarListener?.hideBottomBar() }
            }

            override fun showBottomNavigationBar() {
                activity?.runOnUiThread { bottomBarListener?.showBottomBar() }
            }
        }
    }

    private val gameCenterUtilsJsBridgeCallback by lazy {
        object : IntentCallback {
            /**
             * A null intent fails the !! check. That exception is caught and logged together with
             * the deeplink and package name.
             */
            override fun handleIntent(intent: Intent?, deeplink: String?, appPackageName: String?) {
                try {
                    PostUnlockIntentHandler.getInstance().handleIntent(requireContext(), intent!!, null, null)
                } catch (e: Exception) {
                    Logger.e(
                        "Exception in GlanceJavaScriptBridgeImpl#launchAppAfterUnlock with deeplink:%s and appPackageName:%s",
                        deeplink,
                        appPackageName
                    )
                }
            }
        }
    }

    /**
     * Stamps ct on every first selection. With lazy loading enabled, it also stamps t0 and starts
     * the load that onViewCreated skipped.
     */
    final override fun onFirstSelected() {
        val ct = System.currentTimeMillis()
        binding?.webView?.getTabLoadData()?.ct = ct
        // Before injection has run, lazy loading is treated as off.
        if (::featureRegistry.isInitialized) {
            if (featureRegistry.lazyLoadWebTabUrl.isEnabled) {
                binding?.webView?.getTabLoadData()?.t0 = ct
                configureAndLoadUrl()
            }
        }
    }

    /**
     * Injection must finish before onViewCreated reads featureRegistry. Inside BubblesActivity the
     * activity's component is reused. Elsewhere a new component is built from the shared
     * injectors.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is BubblesActivity) {
            ((activity as BubblesActivity).component as DaggerBubbleComponent.BubbleComponentImpl).inject(this)
        } else {
            DaggerBubbleComponent.builder()
                .bubbleModule(BubbleModule(requireActivity().application, requireActivity()))
                .contentModule(ContentInjectorHolder.getInjector())
                .appModule(SdkInjector.getInjector())
                .analyticsModule(AnalyticsComponentHolder.getComponent())
                .build()
                .inject(this)
        }
    }

    /**
     * Order matters. The collector is cancelled, load timing is saved, the page is paused and its
     * page-finished listener dropped so injectGcParams cannot fire while the tab is hidden,
     * pending launch params are discarded, and the keyboard is detached.
     */
    final override fun onDeselected() {
        networkStateObserver2Job?.cancel()

        tabLoadData = binding?.webView?.getTabLoadData()

        super.onDeselected()
        binding?.webView?.let {
            it.onPause()
            it.setPageFinishedListener(null)
        }

        // Cleared so stale launch params are not delivered on a later selection.
        bubblesViewModel?.launchParams?.value = null

        setKeyboardListener(false)
        binding?.webView?.onViewHidden()
    }

    final override fun onSelected() {
        networkStateObserver2Job?.cancel()

        // Launched on viewLifecycleOwner's scope, so collection also stops when the view is
        // destroyed.
        networkStateObserver2Job = viewLifecycleOwner.lifecycleScope.launch {
            networkStateObserver.connectivityFlow.collect(networkObserver)
        }

        // Consumed once per return from a launched game.
        if (isRefreshRequested) {
            isRefreshRequested = false
            binding?.webView?.evaluateJs("backAfterGamePlay()", null)
        }
        val webView = binding?.webView
        // If the page has already loaded, params are injected now. Otherwise injection waits for
        // the page-finished callback.
        if (webView != null && webView.isPageLoaded) {
            injectGcParams()
        } else {
            binding?.webView?.setPageFinishedListener { injectGcParams() }
        }

        setKeyboardListener(true)
        super.onSelected()
        binding?.webView?.getTabLoadData()?.ct = System.currentTimeMillis()
        binding?.webView?.onViewVisible()
        // The handler is a singleton, so the tab selected last receives unlock success or failure.
        PostUnlockIntentHandler.getInstance().unlockListener = postUnlockCallback
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded. This class inflates and binds its own layout and
        // binds the toast view from the same root.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_web_game_center, container, false)
        binding = WebGameBinding.bind(rootView)
        includedBinding = binding?.root?.let { ToastTextBinding.bind(it) }
        return binding?.root
    }

    /**
     * Returning false means the press was consumed. With the native keyboard showing, the web view
     * goes back. With PWA back enabled, the page handles it. Otherwise true lets the host handle
     * it.
     */
    final override fun shouldInterceptBack(): Boolean {
        val keyboardHost = activity as? NativeKeyboardHost
        if (keyboardHost != null && keyboardHost.isKeyboardVisible()) {
            binding?.webView?.goBack()
            return false
        } else if (isBackPressEnabled) {
            binding?.webView?.evaluateJs("backbuttonPressed()", null)
            return false
        }
        return true
    }

    /**
     * The unlock listener is removed from the singleton and the singleton cleaned up before the
     * web view is released and the binding nulled. The activity's keyboard listener is cleared as
     * well.
     */
    final override fun onDestroyView() {
        with(PostUnlockIntentHandler.getInstance()) {
            postUnlockCallback = null
            cleanUpInstance(requireContext())
        }
        postUnlockCallback = null
        binding?.webView?.release()
        binding = null
        (activity as? BubblesActivity)?.binding?.keyboardView?.keyboardListener = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.webView?.setInitializedFrom("GameCenter")
        binding?.webView?.setBackgroundColor(Color.BLACK)
        binding?.webView?.setGameWebView(true)

        // getInt falls back to 100 when the key is absent.
        nativeLoaderVisThreshold = arguments?.getInt("native_loader_vis_threshold", 100)

        // Forwards unlock results from PostUnlockIntentHandler to the web view once onSelected
        // registers this listener.
        postUnlockCallback =
                object : RenderUnlockListener {
                    override fun onFailure() {
                        binding?.webView?.onUnlockFailed()
                    }

                    override fun onSuccess() {
                        binding?.webView?.onPostUnlock()
                    }
                }

        // With lazy loading enabled and the view model not loading, the load is left to
        // onFirstSelected. Otherwise it loads now. bubblesViewModel must be set, or this throws.
        if (::featureRegistry.isInitialized) {
            if (featureRegistry.lazyLoadWebTabUrl.isEnabled && !bubblesViewModel!!.isLoading) {
                return
            }
        }
        // Clears the view model's loading flag once the load decision has been made here, then
        // stamps t0 just before the load.
        bubblesViewModel!!.isLoading = false
        binding?.webView?.getTabLoadData()?.t0 = System.currentTimeMillis()
        configureAndLoadUrl()
    }

    fun configureAndLoadUrl() {
        val downloadPath = ContentStoreProvider.GameCenterZip.getStoragePath(requireContext())
        if (NetworkUtil.isConnected() && bubblesViewModel!!.featureRegistry.pwaOnlineGameCenterFeature.isEnabled) {
            gameUrl = bubblesViewModel!!.let {
                if (it.loadingGameTab) {
                    if (it.launchParams.value != null) {
                        val gcUrl = it.featureRegistry.pwaGameOnlineZipUrl.defaultValue + it.launchParams.value
                        it.launchParams.value = null
                        gcUrl
                    } else {
                        it.featureRegistry.pwaGameOnlineZipUrl.defaultValue
                    }
                } else {
                    // A null URL still leads to bridge configuration below, but the load and the
                    // progress wiring are skipped.
                    null
                }
            }
            // An online load arms a reload for when the connection drops and disarms the offline
            // one.
            isNetworkReloadPending = true
            isOnlineLoadPending = false
        } else {
            gameUrl = bubblesViewModel!!.let {
                if (it.loadingGameTab) {
                    if (it.launchParams.value != null) {
                        val gcUrl = it.baseUrl + downloadPath + File.separator + it.indexFileName + it.launchParams.value
                        it.launchParams.value = null
                        gcUrl
                    } else {
                        it.baseUrl + downloadPath + File.separator + it.indexFileName
                    }
                } else {
                    null
                }
            }
            isNetworkReloadPending = false
            isOnlineLoadPending = true
        }
        // Captured before the coroutine, together with finalGameUrl, so later changes to gameUrl
        // do not affect this load.
        val isKeyboardAllowed = bubblesViewModel!!.renderConfig.isKeyboardAllowed
        val finalGameUrl = gameUrl
        // Without injection, the whole configuration and load is skipped.
        if (::gameCenterSdkWrapper.isInitialized) {
            lifecycleScope.launch(ioContext) {
                val builder = BeaconData.Builder()
                BeaconDataPopulator.populateBeacon(builder)
                // If visitViewModel or its analytics is missing, the macro data carries a null
                // session id.
                val sessionId = visitViewModel?.analytics?.sessionId
                val macroData = builder.data
                macroData.sessionId = sessionId?.toString()
                withContext(uiContext) {
                    // Re-read after the IO step, because the view may have been destroyed in the
                    // meantime.
                    val gameWebView = binding?.webView
                    if (gameWebView != null) {
                        val webViewConfiguration: WebViewConfiguration = WebViewConfigurationImpl()
                        val playStoreParams = PlayStoreParams(commonJsBridgeCallback, jsBridgeCallback)
                        val installParams = InstallParams(gameCenterGlanceId, gameCenterSdkWrapper.getContentApi(), null, appCallback, jsBridgeCallback)
                        val gcParams = WebGameCenterParams(
                                webGameCenterJsBridgeCallback,
                                gameCenterSdkWrapper,
                                gameCenterUtilsJsBridgeCallback,
                                jsBridgeCallback
                        )
                        // Built with the same arguments as installParams but as a separate
                        // instance, one for TabJsBridge and one for AppInstallJsBridge.
                        val gcInstallParams =
                                InstallParams(
                                        gameCenterGlanceId,
                                        gameCenterSdkWrapper.getContentApi(),
                                        null,
                                        appCallback,
                                        jsBridgeCallback
                                )
                        webViewConfiguration.configure(
                            gameWebView,
                            listOf<JsBridge>(
                                TabJsBridge(installParams),
                                WebGameCenterJsBridge(gcParams),
                                AppInstallJsBridge(gcInstallParams)
                            ),
                            jsBridgeCallback
                        )

                        // Applies only when the host activity implements NativeKeyboardHost. The
                        // bridge is exposed to the page as GlanceAndroidInterface and kept so
                        // setKeyboardListener can register it for highlights.
                        val keyboardHost = activity as? NativeKeyboardHost
                        if (keyboardHost != null) {
                            val ref = WeakReference(gameWebView as WebView)
                            val highLightBridgeCallBack = KeyboardHighLightBridgeCallBack(ref, keyboardHost)
                            binding?.webView?.addJavascriptInterface(highLightBridgeCallBack, "GlanceAndroidInterface")
                            gameWebView.keyboardHost = keyboardHost
                            gameWebView.setOnTouchListener(keyboardHost.getTouchListener())
                            keyboardHighLightCallBack = highLightBridgeCallBack
                        }

                        // Deeplinks the web view cannot handle show a not-supported toast instead.
                        gameWebView.setDeeplinkErrorListener {
                            includedBinding?.toastText?.show(gameWebView.context.getString(R.string.web_action_not_supported))
                        }

                        if (finalGameUrl != null) {
                            // The bar is shown only when the loader feature is on. The listeners
                            // below hide it.
                            if (bubblesViewModel!!.featureRegistry.gameTabLoaderEnabled.isEnabled) {
                                binding?.progressBar?.visibility = View.VISIBLE
                            }
                            gameWebView.load(
                                finalGameUrl,
                                isKeyboardAllowed,
                                macroData,
                                featureRegistry,
                                config,
                                "game"
                            )

                            gameWebView.setProgressListener {
                                binding?.progressBar?.setProgress(it)
                                // Example: with a threshold of 80, progress 80 hides the bar. A
                                // null threshold falls back to 100.
                                if (it >= this@WebGameFragment.nativeLoaderVisThreshold ?: 100 &&
                                    binding?.progressBar?.visibility == View.VISIBLE) {
                                    binding?.progressBar?.visibility = View.GONE
                                }
                            }

                            // Hides the bar when the page finishes, in case progress never reached
                            // the threshold.
                            gameWebView.setPageFinishedListener {
                                if (binding?.progressBar?.visibility == View.VISIBLE) {
                                    binding?.progressBar?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers launch params to the page through gclaunchParams. JSONObject.quote turns them into
     * an escaped JS string literal. Params present now are sent at once; otherwise the next
     * non-null value is sent when it arrives. Each value is cleared after delivery, so it is sent
     * only once.
     */
    fun injectGcParams() {
        bubblesViewModel?.let {
            val gameCenterParams = it.launchParams.value
            if (gameCenterParams != null) {
                binding?.webView?.evaluateJs("gclaunchParams(${JSONObject.quote(gameCenterParams)})", null)
                bubblesViewModel!!.launchParams.value = null
            } else {
                // The observer is tied to viewLifecycleOwner, so it is removed with the view.
                it.launchParams.observe(
                    viewLifecycleOwner,
                    object : Observer<String?> {
                        override fun onChanged(gameCenterParams: String?) {
                            if (gameCenterParams != null) {
                                binding?.webView?.evaluateJs("gclaunchParams(${JSONObject.quote(gameCenterParams)})", null)
                                bubblesViewModel!!.launchParams.value = null
                            }
                        }
                    })
            }
        }
    }

    /**
     * Online play uses playUrl and offline play uses cachedUri. A missing id or URL launches
     * nothing. Example: offline with no cached copy gives an empty fileUri, so nothing happens. A
     * launch also records the game as recently played.
     */
    fun playGame(game: Game, referrer: String, gamemeta: String?) {
        if (bubblesViewModel != null) {
            val gameId = game.id
            val isOnline = NetworkUtil.isConnected()
            var fileUri: String = (if (isOnline) game.playUrl else game.cachedUri) ?: ""
            if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(fileUri)) {
                isRefreshRequested = true
                if (WebUrlChecker.isBlacklisted(activity, fileUri, "game")) {
                    WebNavigator.openBlacklistedUrl(activity, fileUri) {
                        IntentLauncher.launchGamePlay(context, gameId, fileUri, referrer, game.isLandscape, gamemeta, false)
                    }
                } else {
                    IntentLauncher.launchGamePlay(context, gameId, fileUri, referrer, game.isLandscape, gamemeta, false)
                }
                lifecycleScope.launch(ioContext) {
                    gameCenterSdkWrapper.updateRecentlyPlayedGame(gameId)
                }
            }
        }
    }

    /**
     * Passing true registers highlight callbacks and forwards keyboard height changes to the page.
     * Passing false hides the native keyboard and detaches the listener. Without an attached
     * activity it does nothing.
     */
    fun setKeyboardListener(verticalOffsetCallback: Boolean) {
        val activity = activity ?: return
        if (verticalOffsetCallback) {
            val keyboardHost = activity as? NativeKeyboardHost
            keyboardHighLightCallBack?.let { keyboardHost?.setHighlightsCallback(it) }
            val bubblesActivity = activity as? BubblesActivity
            val latinKeyboardView = bubblesActivity?.binding?.keyboardView
            latinKeyboardView?.setNativeKeyBoardListener { layoutHeight, _ ->
                if (layoutHeight > 0) binding?.webView?.evaluateJs("onviewportHeightChange($layoutHeight)", null)
            }
        } else {
            val keyboardHost = activity as? NativeKeyboardHost
            keyboardHost?.setKeyboardVisible(false)
            val bubblesActivity = activity as? BubblesActivity
            val latinKeyboardView = bubblesActivity?.binding?.keyboardView
            latinKeyboardView?.keyboardListener = null
        }
    }

    companion object
}

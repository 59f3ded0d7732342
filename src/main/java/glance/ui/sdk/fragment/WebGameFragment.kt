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
import glance.internal.content.sdk.GameCenterApiImpl
import glance.internal.content.sdk.analytics.gaming.GameClickEvent
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsSession
import glance.internal.content.sdk.analytics.gaming.WebGameEvent
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponentHolder
import glance.internal.sdk.commons.media.di.MediaComponentHolder
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.NetworkUtil
import glance.ui.sdk.IntentLauncher
import glance.render.sdk.InterimAction
import glance.render.sdk.KeyboardHost
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.PostUnlockAction
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.render.sdk.WebViewSettings
import glance.render.sdk.config.RenderConfig
import glance.render.sdk.jsBridge.bridges.type.AppInstallJsBridge
import glance.render.sdk.jsBridge.bridges.type.InstallJsBridge
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.TabJsBridge
import glance.render.sdk.jsBridge.bridges.type.WebGameCenterJsBridge
import glance.render.sdk.jsBridge.callback.GameCenterCallback
import glance.render.sdk.jsBridge.callback.IntentCallback
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.PlayStoreDialogCallback
import glance.render.sdk.jsBridge.configration.api.WebViewConfiguration
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.AppInstallParams
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.render.sdk.jsBridge.params.impl.PlayStoreParams
import glance.render.sdk.jsBridge.params.impl.WebGameCenterParams
import glance.render.sdk.utils.KeyguardUtils
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker
import glance.sdk.BeaconDataPopulator
import glance.sdk.GameEventTimer
import glance.sdk.GameRepository
import glance.sdk.GlanceSdkApiImpl
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.di.AnalyticsEventBusComponentHolder
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.online.feed.di.FeedComponentHolder
import glance.ui.sdk.GamePlayLauncher
import glance.ui.sdk.R
import glance.ui.sdk.UiSdkComponentHolder
import glance.ui.sdk.activity.WebviewActivity
import glance.ui.sdk.activity.home.CallbackProvider
import glance.ui.sdk.bubbles.di.BubbleModules
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.databinding.ActionBinding
import glance.ui.sdk.databinding.WebGameBinding
import glance.ui.sdk.utils.BackgroundTaskRunner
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
import org.json.JSONObject

open class WebGameFragment : GameFragment(R.layout.fragment_web_game_center) {
    private var networkStateObserver2Job: Job? = null
    private var binding: WebGameBinding? = null
    private var includedBinding: ActionBinding? = null

    @Inject
    lateinit var viewModelFactory2: ViewModelProvider.Factory

    @Inject
    lateinit var webConfig: RenderConfig

    @Inject
    lateinit var gameCenterSdkWrapper: GameRepository

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var uiContext: CoroutineContext

    @Inject
    lateinit var networkStateObserver: ConnectivityMonitor

    private var isBackPressEnabled: Boolean = false
    private var isNetworkReloadPending = false
    private var isOnlineLoadPending = false
    private var keyboardHighLightCallBack: KeyboardHighLightBridgeCallBack? = null
    private var postUnlockCallback: RenderUnlockListener? = null
    private var gameUrl: String? = ""

    private val callbackProvider by lazy { CallbackProvider(context, this::getViewModel) }
    private val gameCenterGlanceId = "gc_generic_glanceid"
    private val appCallback by lazy { WebGameAppInstallCallback(WeakReference(this)) }

    private var nativeLoaderVisThreshold: Int? = 100

    // Reloads the game center when connectivity changes away from the mode it was loaded in.
    private val networkObserver by lazy {
        // A load in online mode sets isNetworkReloadPending, so losing the network reloads the
        // local copy. A local load sets isOnlineLoadPending, so regaining the network reloads the
        // online one. Each reload swaps the two flags, so a repeated emission of the same state
        // does nothing.
        FlowCollector<Boolean> { isConnected ->
            if (isOnlineLoadPending && isConnected) {
                configureAndLoadUrl()
            } else if (isNetworkReloadPending && !isConnected) {
                configureAndLoadUrl()
            }
        }
    }

    private val jsBridgeCallback by lazy {
        // Every bridge built in configureAndLoadUrl shares this check. Bridge calls are gated on
        // the page currently shown passing WebUrlChecker.isTrustedUrl.
        JsBridgeCallback { WebUrlChecker.isTrustedUrl(binding?.webView?.getCurrentUrl()) }
    }

    private val commonJsBridgeCallback by lazy {
        object : PlayStoreDialogCallback {
            override fun onPlayStoreDialogRequested(playStoreDialogUseCaseType: PlayStoreDialogUseCaseType) {
                getViewModel().showPlayStoreDialog(PlayStoreDialogUseCaseType.WEB_TRIGGER)
            }
        }
    }

    private val webGameCenterJsBridgeCallback by lazy {
        object : GameCenterCallback {
            override fun openGame(game: Game, referrer: String, gamemeta: String?) {
                if (game.hasNativeApp()) {
                    val nativeGameMeta = game.nativeGameMeta
                    if (nativeGameMeta != null) {
                        val context = appContext
                        // Having no network only triggers a notice; the launch attempt continues.
                        if (!NetworkUtil.isConnected()) {
                            gameContentApi.notifyNoNetwork()
                        }
                        val gameId = game.id
                        if (nativeGameMeta.nativeAppMeta != null) {
                            // One impression id links the CTA beacons and the launch intent of
                            // this single open.
                            val impressionId = UUID.randomUUID().toString()
                            val isInstalled = DeviceUtil.isAppInstalled(context, nativeGameMeta.nativeAppMeta.packageName)
                            // The url stays empty when the matching CTA is missing, and the intent
                            // is still built from the package name.
                            var url = ""
                            val interimAction: InterimAction
                            val postUnlockAction: PostUnlockAction?
                            val ctaType: String
                            if (isInstalled) {
                                if (nativeGameMeta.launchCta != null) {
                                    url = nativeGameMeta.launchCta.url
                                    GameFragment.fireCtaBeacons(game.id, impressionId, nativeGameMeta.launchCta.beacons)
                                }
                                BackgroundTaskRunner.run {
                                    GlanceSdkRegistry.getGameCenterApi().updateRecentlyPlayedGame(gameId)
                                }
                                interimAction = interimActions.create("interim.app.open")
                                postUnlockAction = postUnlockActions.create("app.open")
                                ctaType = "launch"
                            } else {
                                if (nativeGameMeta.installCta != null) {
                                    url = game.nativeGameMeta.installCta.url
                                    GameFragment.fireCtaBeacons(game.id, impressionId, nativeGameMeta.installCta.beacons)
                                }
                                interimAction = interimActions.create("interim.oci.single")
                                ctaType = "install"
                                postUnlockAction = null
                            }
                            // The timed event for this open is stopped right after it starts.
                            // Removing it from activeEvents first means a second stop only logs a
                            // warning and never stops the event twice.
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
                            try {
                                val intent = GameFragment.createLaunchIntent(
                                    context,
                                    url,
                                    nativeGameMeta.nativeAppMeta.packageName,
                                    isInstalled,
                                    gameId,
                                    impressionId
                                )
                                // On a locked device the intent is handed to
                                // PostUnlockIntentHandler together with the interim action. For a
                                // not-installed app the post-unlock action is null.
                                if (intent == null) {
                                    Logger.e("intent is null")
                                } else if (KeyguardUtils.isDeviceLocked(context)) {
                                    PostUnlockIntentHandler.getInstance().launchIntent(context, intent, interimAction, postUnlockAction)
                                } else {
                                    IntentLauncher.launch(context, intent, null)
                                }
                            } catch (e: Exception) {
                                Logger.e("Error in launching intent with url:%s", url)
                            }
                        }
                    }
                } else {
                    // The refresh flag is set only when online. On return, onSelected then calls
                    // backAfterGamePlay().
                    if (NetworkUtil.isConnected()) {
                        isRefreshRequested = true
                    }
                    playGame(game, referrer, gamemeta)
                }
            }

            override fun openVideoUrlFullScreen(url: String, videoId: String, referrer: String, defaultOrientation: Boolean) {
                // The flag is set before launching, so returning to this tab runs
                // backAfterGamePlay() even if the user declines the confirmation.
                isRefreshRequested = true
                if (WebUrlChecker.needsConfirmation(activity, url, "game")) {
                    WebNavigator.confirmAndOpen(activity, url) {
                        GamePlayLauncher.launchGamePlay(context, videoId, url, referrer, defaultOrientation, null, false)
                    }
                } else {
                    GamePlayLauncher.launchGamePlay(context, videoId, url, referrer, defaultOrientation, null, false)
                }
            }

            override fun getOfflineGameOrdering(): List<String> {
                return gameContentApi.getOfflineGameOrdering()
            }

            override fun fetchGames(forceFetch: Boolean) {
                lifecycleScope.launch(ioContext) {
                    gameCenterSdkWrapper.fetchGames(forceFetch)
                }
            }

            override fun setOverrideUrlLoadingCallback(callback: String?) {
                binding?.webView?.setOverrideUrlLoadingCallback(callback)
            }

            override fun showLoader() {
                try {
                    // WebView JavaScript interface methods run off the main thread, so visibility
                    // changes are posted to the UI thread. With no activity attached, nothing
                    // happens.
                    activity?.runOnUiThread { binding?.progressBar?.visibility = View.VISIBLE }
                } catch (e: Exception) {
                }
            }

            override fun hideLoader() {
                try {
                    activity?.runOnUiThread { binding?.progressBar?.visibility = View.GONE }
                } catch (e: Exception) {
                }
            }

            override fun isAutoMuteEnabled(): Boolean {
                return gamesViewModel?.isAutoMuteEnabled() ?: false
            }

            override fun sendAnalytics(extras: String) {
                // GlobalScope lets the analytics send finish after this fragment is gone. The
                // lifecycleScope launches elsewhere are cancelled with the fragment.
                GlobalScope.launch(ioContext) {
                    gameCenterSdkWrapper.sendWebGameEvent(WebGameEvent(tabSource, extras))
                }
            }

            override fun updateRecentlyPlayedGame(gameId: String) {
                lifecycleScope.launch(ioContext) {
                    GlanceSdkRegistry.getGameCenterApi().updateRecentlyPlayedGame(gameId)
                }
            }

            override fun openWebPage(url: String) {
                context?.let { WebviewActivity.start(it, url) }
            }

            override fun submitOfflineGameDownload(gameId: String): Boolean {
                try {
                    val game = (GlanceSdkRegistry.getGameCenterApi() as GameCenterApiImpl).getGame(gameId)
                    // Returns true only when the game exists, is live and is marked
                    // offline-cacheable. True means the download was submitted, not that it
                    // finished. Any exception, including a failed cast, gives false.
                    if (game != null && game.isLive && game.htmlGameMeta.gameCacheMeta.offline) {
                        lifecycleScope.launch(ioContext) {
                            GlanceSdkRegistry.getGameCenterApi().submitOfflineGameDownload(gameId)
                        }
                        return true
                    }
                } catch (e: Exception) {
                }
                return false
            }

            override fun openUrl(url: String?, referrer: String?, isLandScape: Boolean, disableJsBridge: Boolean) {
                isRefreshRequested = true
                if (WebUrlChecker.needsConfirmation(activity, url, "game")) {
                    // A URL that needs confirmation is dropped when it is null. Otherwise a null
                    // URL is passed to the launcher as is.
                    if (url != null) {
                        WebNavigator.confirmAndOpen(activity, url) {
                            GamePlayLauncher.launchGamePlay(context, null, url, referrer, isLandScape, null, disableJsBridge)
                        }
                    }
                } else {
                    GamePlayLauncher.launchGamePlay(context, null, url, referrer, isLandScape, null, disableJsBridge)
                }
            }

            /**
             * The result is positional: the same length and order as packageNames.
             */
            override fun areAppsInstalled(packageNames: List<String>): ArrayList<Boolean> {
                val list = ArrayList<Boolean>()
                for (packageName in packageNames) {
                    list.add(DeviceUtil.isAppInstalled(context, packageName))
                }
                return list
            }

            override fun sendGameClickEvent(
                gameId: String?,
                glanceId: String?,
                type: String,
                url: String?,
                extras: String?,
                ctaType: String
            ) {
                // Failures while logging the click are swallowed, so the page's click handling is
                // never affected.
                try {
                    val sessionId = (gameCenterSdkWrapper.getAnalyticsSession() as GamingAnalyticsSession).sessionId
                    val event = GameClickEvent(sessionId, type, glanceId, gameId, url, extras, ctaType, NetworkUtil.getNetworkType())
                    (GlanceSdkRegistry.getApi() as GlanceSdkApiImpl).getGameAnalytics().logGameClickEvent(event)
                } catch (e: Exception) {
                }
            }

            override fun playLiveStream(streamUrl: String) {
            }

            override fun getOnlineGameOrdering(): List<String> {
                return gameContentApi.getOnlineGameOrdering()
            }

            override fun setBackButtonHandled(enabled: Boolean) {
                // While this is true, back presses go to the page's backbuttonPressed() instead of
                // the host.
                isBackPressEnabled = enabled
            }
        }
    }

    private val gameCenterUtilsJsBridgeCallback by lazy {
        object : IntentCallback {
            override fun launchAppAfterUnlock(intent: Intent?, deeplink: String?, appPackageName: String?) {
                try {
                    PostUnlockIntentHandler.getInstance().launchIntent(context, intent, null, null)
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
     * With lazy loading enabled, the load that onViewCreated skipped happens here, on first
     * selection. The isInitialized check covers a call made before onCreate injected the registry.
     */
    final override fun onFirstSelected() {
        val ct = System.currentTimeMillis()
        binding?.webView?.getTabLoadData()?.ct = ct
        if (::featureRegistry.isInitialized) {
            if (featureRegistry.lazyLoadWebTabUrl2.isEnabled) {
                binding?.webView?.getTabLoadData()?.t0 = ct
                configureAndLoadUrl()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When hosted in BubblesActivity, its component is reused. Otherwise a standalone
        // component is built from the global holders.
        if (activity is BubblesActivity) {
            (activity as BubblesActivity).bubblesComponent.inject(this)
        } else {
            DaggerBubbleComponent.builder()
                .bubbleAppModule(BubbleModules.AppModule(requireActivity().application, requireActivity()))
                .coreComponent(ContentInjectorHolder.getInjector())
                .uiComponent(UiSdkComponentHolder.getComponent())
                .feedComponent(FeedComponentHolder.getComponent())
                .analyticsEventBusComponent(AnalyticsEventBusComponentHolder.getComponent())
                .mediaComponent(MediaComponentHolder.getComponent())
                .connectivityComponent(ConnectivityComponentHolder.getComponent())
                .build()
                .inject(this)
        }
    }

    final override fun onDeselected() {
        // Stops network-driven reloads while the tab is hidden. onSelected starts a new collector.
        networkStateObserver2Job?.cancel()

        // Load timing is kept before the WebView is paused.
        tabLoadData = binding?.webView?.getTabLoadData()

        super.onDeselected()
        binding?.webView?.let {
            it.pauseWebView()
            it.setPageFinishedListener(null)
        }

        gamesViewModel?.launchParams?.l(null)

        setKeyboardListener(false)
        binding?.webView?.onHidden()
    }

    final override fun onSelected() {
        // Any previous collector is cancelled so only one runs. The new one is bound to the view
        // lifecycle, so it also ends with the view.
        networkStateObserver2Job?.cancel()

        networkStateObserver2Job = viewLifecycleOwner.lifecycleScope.launch {
            networkStateObserver.getNetworkStateFlow().collect(networkObserver)
        }

        if (isRefreshRequested) {
            binding?.webView?.evaluateJs("backAfterGamePlay()", null)
        }
        val webView = binding?.webView
        // Params are injected now if the page has loaded, otherwise once it finishes loading.
        if (webView != null && webView.isPageLoaded) {
            injectGcParams()
        } else {
            binding?.webView?.setPageFinishedListener { injectGcParams() }
        }

        setKeyboardListener(true)
        super.onSelected()
        binding?.webView?.getTabLoadData()?.ct = System.currentTimeMillis()
        binding?.webView?.onVisible()
        // Unlock results are routed to this WebView while the tab is selected. onDestroyView
        // clears this.
        PostUnlockIntentHandler.getInstance().postUnlockCallback = postUnlockCallback
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated here and the superclass result is discarded. The action layout is
        // bound to the same root for the deeplink error toast.
        val rootView = inflater.inflate(R.layout.fragment_web_game_center, container, false)
        binding = WebGameBinding.bind(rootView)
        includedBinding = binding?.root?.let { ActionBinding.bind(it) }
        return binding?.root
    }

    /**
     * Returns false in the two cases where the press is routed into the WebView, and true
     * otherwise.
     */
    final override fun shouldInterceptBack(): Boolean {
        val keyboardHost = activity as? KeyboardHost
        if (keyboardHost != null && keyboardHost.isKeyboardOpen()) {
            binding?.webView?.goBack()
            return false
        } else if (isBackPressEnabled) {
            binding?.webView?.evaluateJs("backbuttonPressed()", null)
            return false
        }
        return true
    }

    final override fun onDestroyView() {
        // The shared handler drops this fragment's unlock callback before the WebView is
        // destroyed. A pending backCallback is invoked once and cleared.
        with(PostUnlockIntentHandler.getInstance()) {
            postUnlockCallback = null
            backCallback?.let {
                it.b()
                backCallback = null
            }
        }
        postUnlockCallback = null
        binding?.webView?.destroyWebView()
        // After this, every binding?. access in late callbacks or coroutines does nothing.
        binding = null
        (activity as? BubblesActivity)?.binding?.keyboardView?.release()
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.webView?.setInitializedFrom("GameCenter")
        binding?.webView?.setBackgroundColor(Color.BLACK)
        binding?.webView?.setGameWebView(true)

        // This defaults to 100, so the loader hides only at full progress unless the arguments
        // give a lower value.
        nativeLoaderVisThreshold = arguments?.getInt("native_loader_vis_threshold", 100)

        postUnlockCallback =
                object : RenderUnlockListener {
                    override fun onFailure() {
                        binding?.webView?.onUnlockFailed()
                    }

                    override fun onSuccess() {
                        binding?.webView?.onUnlockSuccess()
                    }
                }

        // With lazy loading enabled and the view model not loading, the load is left to
        // onFirstSelected. Otherwise it loads now. gamesViewModel must be set, or this throws.
        if (::featureRegistry.isInitialized) {
            if (featureRegistry.lazyLoadWebTabUrl2.isEnabled && !gamesViewModel!!.isLoading) {
                return
            }
        }
        gamesViewModel!!.isLoading = false
        binding?.webView?.getTabLoadData()?.t0 = System.currentTimeMillis()
        configureAndLoadUrl()
    }

    fun configureAndLoadUrl() {
        val downloadPath = ContentStoreProvider.GameStore.getAssetPath(requireContext())
        // Online with the PWA flag, the URL is the configured online URL plus any launch params.
        // Otherwise it is the local file URL: localUrlPrefix + download path + separator +
        // gameCenterPath + params.
        if (NetworkUtil.isConnected() && gamesViewModel!!.featureRegistry.pwaOnlineGameCenterEnabled.isEnabled) {
            gameUrl = gamesViewModel!!.let {
                if (it.loadingGameTab) {
                    if (it.launchParams.value != null) {
                        val gcUrl = it.featureRegistry.pwaOnlineGameCenterUrl.defaultValue + it.launchParams.value
                        it.launchParams.l(null)
                        gcUrl
                    } else {
                        it.featureRegistry.pwaOnlineGameCenterUrl.defaultValue
                    }
                } else {
                    // When the game tab is not loading, gameUrl is null. The bridges are still
                    // configured, but no page is loaded.
                    null
                }
            }
            // These flags drive networkObserver: reload on disconnect after an online load, and on
            // reconnect after a local one.
            isNetworkReloadPending = true
            isOnlineLoadPending = false
        } else {
            gameUrl = gamesViewModel!!.let {
                if (it.loadingGameTab) {
                    if (it.launchParams.value != null) {
                        val gcUrl = it.localUrlPrefix + downloadPath + File.separator + it.gameCenterPath + it.launchParams.value
                        it.launchParams.l(null)
                        gcUrl
                    } else {
                        it.localUrlPrefix + downloadPath + File.separator + it.gameCenterPath
                    }
                } else {
                    null
                }
            }
            isNetworkReloadPending = false
            isOnlineLoadPending = true
        }
        val isKeyboardAllowed = gamesViewModel!!.uiConfigStore.isKeyboardAllowed
        val finalGameUrl = gameUrl
        if (::gameCenterSdkWrapper.isInitialized) {
            // Beacon data is built on ioContext. The WebView is only touched after switching to
            // uiContext.
            lifecycleScope.launch(ioContext) {
                val builder = BeaconData.BeaconDataBuilder()
                BeaconDataPopulator.populateBeacon(builder)
                val sessionId = visitViewModel?.analytics?.sessionId
                val macroData = builder.beaconData
                macroData.sessionId = sessionId
                withContext(uiContext) {
                    val gameWebView = binding?.webView
                    // The view may have been destroyed while on the IO context, and then
                    // configuration is skipped.
                    if (gameWebView != null) {
                        val webViewConfiguration: WebViewConfiguration = WebViewConfigurationImpl()
                        val playStoreParams = PlayStoreParams(commonJsBridgeCallback, jsBridgeCallback)
                        val installParams = InstallParams("", gameCenterUtilsJsBridgeCallback, jsBridgeCallback)
                        val gcParams = WebGameCenterParams(
                                webGameCenterJsBridgeCallback,
                                gameCenterSdkWrapper,
                                gameCenterUtilsJsBridgeCallback,
                                jsBridgeCallback
                        )
                        val gcInstallParams =
                                AppInstallParams(
                                        gameCenterGlanceId,
                                        gameCenterSdkWrapper.getAnalyticsSession(),
                                        callbackProvider::getCallback,
                                        appCallback,
                                        jsBridgeCallback
                                )
                        webViewConfiguration.configure(
                            gameWebView,
                            listOf<JsBridge>(
                                TabJsBridge(playStoreParams),
                                InstallJsBridge(installParams),
                                WebGameCenterJsBridge(gcParams),
                                AppInstallJsBridge(gcInstallParams)
                            ),
                            jsBridgeCallback
                        )

                        val keyboardHost = activity as? KeyboardHost
                        if (keyboardHost != null) {
                            // The WebView is held weakly, so the registered interface does not
                            // keep it alive. The page reaches it by the name
                            // GlanceAndroidInterface.
                            val ref = WeakReference(gameWebView as WebView)
                            val highLightBridgeCallBack = KeyboardHighLightBridgeCallBack(ref, keyboardHost)
                            binding?.webView?.addJavascriptInterface(highLightBridgeCallBack, "GlanceAndroidInterface")
                            gameWebView.keyboardHost = keyboardHost
                            gameWebView.setOnTouchListener(keyboardHost.getTouchListener())
                            keyboardHighLightCallBack = highLightBridgeCallBack
                        }

                        gameWebView.setDeeplinkErrorListener {
                            includedBinding?.toastText?.show(gameWebView.context.getString(R.string.web_action_not_supported))
                        }

                        if (finalGameUrl != null) {
                            // The loader is shown only with this flag. The progress threshold or
                            // page finish hides it.
                            if (gamesViewModel!!.featureRegistry.gameTabLoaderEnabled.isEnabled) {
                                binding?.progressBar?.visibility = View.VISIBLE
                            }
                            gameWebView.loadWebUrl(
                                finalGameUrl,
                                isKeyboardAllowed,
                                macroData,
                                featureRegistry,
                                gameContentApi,
                                "game"
                            )
                            binding?.webView?.let { WebViewSettings.configure(it) }

                            gameWebView.setProgressListener {
                                binding?.progressBar?.setProgress(it)
                                // Elvis binds tighter than >=, so this reads progress >=
                                // (threshold ?: 100). With a threshold of 80 the loader hides at
                                // 80% progress, before the page finishes loading.
                                if (it >= this@WebGameFragment.nativeLoaderVisThreshold ?: 100 &&
                                    binding?.progressBar?.visibility == View.VISIBLE) {
                                    binding?.progressBar?.visibility = View.GONE
                                }
                            }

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

    fun injectGcParams() {
        gamesViewModel?.let {
            val gameCenterParams = it.launchParams.value
            if (gameCenterParams != null) {
                // JSONObject.quote turns the params into an escaped JS string literal, so quotes
                // or backslashes in them cannot break the call.
                binding?.webView?.evaluateJs("gclaunchParams(${JSONObject.quote(gameCenterParams)})", null)
                gamesViewModel!!.launchParams.l(null)
            } else {
                // When no params are set yet, they are injected when they arrive, for as long as
                // the view lives.
                it.launchParams.observe(
                    viewLifecycleOwner,
                    object : Observer<String?> {
                        override fun onChanged(gameCenterParams: String?) {
                            if (gameCenterParams != null) {
                                binding?.webView?.evaluateJs("gclaunchParams(${JSONObject.quote(gameCenterParams)})", null)
                                gamesViewModel!!.launchParams.l(null)
                            }
                        }
                    })
            }
        }
    }

    fun playGame(game: Game, referrer: String, gamemeta: String?) {
        if (gamesViewModel != null) {
            val gameId = game.id
            val isOnline = NetworkUtil.isConnected()
            // Online play uses the remote URL, offline play the cached copy.
            var fileUri: String = if (isOnline) game.gameUrl else game.cachedGameUri
            // A null game id throws here. An empty id or URI launches nothing.
            if (!TextUtils.isEmpty(gameId!!) && !TextUtils.isEmpty(fileUri)) {
                isRefreshRequested = true
                if (WebUrlChecker.needsConfirmation(activity, fileUri, "game")) {
                    WebNavigator.confirmAndOpen(activity, fileUri) {
                        GamePlayLauncher.launchGamePlay(context, gameId, fileUri, referrer, game.isLandscape, gamemeta, false)
                    }
                } else {
                    GamePlayLauncher.launchGamePlay(context, gameId, fileUri, referrer, game.isLandscape, gamemeta, false)
                }
                // Recently played is updated as soon as a launch is started, even one that still
                // awaits confirmation.
                lifecycleScope.launch(ioContext) {
                    GlanceSdkRegistry.getGameCenterApi().updateRecentlyPlayedGame(gameId)
                }
            }
        }
    }

    /**
     * true attaches the keyboard callback and viewport listener; false detaches both. Each call
     * does nothing when no activity is attached.
     */
    fun setKeyboardListener(verticalOffsetCallback: Boolean) {
        val activity = activity ?: return
        if (verticalOffsetCallback) {
            val keyboardHost = activity as? KeyboardHost
            keyboardHost?.setKeyboardCallback(keyboardHighLightCallBack)
            val bubblesActivity = activity as? BubblesActivity
            val latinKeyboardView = bubblesActivity?.binding?.keyboardView
            latinKeyboardView?.setNativeKeyBoardListener { layoutHeight, _ ->
                if (layoutHeight > 0) binding?.webView?.evaluateJs("onviewportHeightChange($layoutHeight)", null)
            }
        } else {
            val keyboardHost = activity as? KeyboardHost
            keyboardHost?.setKeyboardCallback(null)
            val bubblesActivity = activity as? BubblesActivity
            val latinKeyboardView = bubblesActivity?.binding?.keyboardView
            latinKeyboardView?.keyboardListener = null
        }
    }

    companion object
}

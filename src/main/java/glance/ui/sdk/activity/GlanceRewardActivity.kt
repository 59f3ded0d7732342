/*
 * Shows a reward web page in a GlanceWebView, with a native keyboard panel from the layout used
 * for text input. After the SDK reports it is ready, onSdkReady takes its dependencies from
 * ActivityBoardProvider, builds three JavaScript bridges on the io context, registers them on the
 * web view and loads the menu URL. The NativeKeyboardHost methods let the web view show, hide,
 * size and feed that keyboard panel, and highlightsCallback is the shared handle used to close it.
 * Each onStart records a start second that onStop uses to report how long the screen was open.
 */
package glance.ui.sdk.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.view.MotionEvent
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.RewardEngagementEvent
import glance.render.sdk.CoinRewardJsBridge
import glance.render.sdk.GlanceWebView
import glance.render.sdk.KeyboardHeightTask
import glance.render.sdk.NativeKeyboardHost
import glance.render.sdk.WebViewSetupTask
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.config.RewardUiSettings
import glance.render.sdk.highlights.NativeKeyboardController
import glance.render.sdk.webBridges.CoinRewardBridgeFactory
import glance.render.sdk.webBridges.PreferencesJsBridgeFactory
import glance.render.sdk.webBridges.RewardBridgeFactory
import glance.sdk.BeaconDataPopulator
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.ActivityBoardProvider
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import glance.ui.sdk.webUi.KeyboardHighLightBridgeCallBack
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlanceRewardActivity : LockScreenActivity(), NativeKeyboardHost {

    /**
     * These injected fields are assigned again in onSdkReady from ActivityBoardProvider, so code
     * that reads them should run after that call.
     */
    @Inject
    lateinit var uiConfigStore: ConfigValues

    @Inject
    lateinit var rewardUiSettings: RewardUiSettings

    @Inject
    lateinit var ioContext: CoroutineContext

    @Inject
    lateinit var mainContext: CoroutineContext

    @Inject
    lateinit var rewardBridgeFactory: RewardBridgeFactory

    @Inject
    lateinit var coinRewardBridgeFactory: CoinRewardBridgeFactory

    @Inject
    lateinit var preferencesJsBridgeFactory: PreferencesJsBridgeFactory

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    /**
     * Set in onSdkReady or through setHighlightsCallback and cleared in onDestroy; every use goes
     * through ?., so a null value turns keyboard closing into a no-op.
     */
    private var highlightsCallback: NativeKeyboardController? = null
    /**
     * Whole seconds since the epoch, truncated: an onStart at 1000.9 s stores 1000, and an onStop
     * at 1012.2 s then reports 1012 - 1000 = 12.
     */
    private var launchTimeSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /**
     * Passed to the coin bridge factory only inside a WeakReference, so this field keeps it
     * reachable for the activity's lifetime; the back press from the page runs in lifecycleScope,
     * which dispatches on the main thread.
     */
    private val callback = object : CoinRewardJsBridge.Callback {
        override fun onBackPressed() {
            lifecycleScope.launch {
                handleBackPress()
            }
        }
    }

    private fun onSdkReady() {
        ActivityBoardProvider.get().apply {
            uiConfigStore = config.configStore
            rewardUiSettings = config.rewardUISettings
            coroutineContexts.run {
                ioContext = ioCoroutineContext
                mainContext = mainCoroutineContext
            }
            rewardBridgeFactory = rewardJsBridgeFactory
            coinRewardBridgeFactory = coinRewardJsBridgeFactory
            preferencesJsBridgeFactory = prefJsBridgeFactory
            featureRegistry = config.featureRegistry
        }
        // A missing or empty extra falls back to the configured menu URI; if that is also null, no
        // page is loaded at all.
        val menuUrl = intent.getStringExtra("glance.menu.uri")
            .run { if (isNullOrEmpty()) rewardUiSettings.menuUri else this }
        lifecycleScope.launch {
            var rewardAvailabilityBridge: Any? = null
            var coinRewardAvailabilityBridge: Any? = null
            var preferenceStoreBridge: Any? = null

            // The beacon sent with the page load carries the user id and the network type as its
            // enum ordinal.
            val beaconBuilder = BeaconData.Builder().also { BeaconDataPopulator.populateBeacon(it) }.data.apply {
                userId = ContentInjectorHolder.getInjector().userManager.getUserId()
                networkType = DeviceNetworkType.fromContext(this@GlanceRewardActivity).ordinal
            }

            // Bridge creation runs on the io context; any factory that returns null simply leaves
            // that interface unregistered.
            withContext(ioContext) {
                rewardAvailabilityBridge = rewardBridgeFactory.create()
                coinRewardAvailabilityBridge =
                    coinRewardBridgeFactory.create(WeakReference(callback))
                preferenceStoreBridge = preferencesJsBridgeFactory.create()
            }

            // Interfaces are added before load below, because a WebView exposes an added
            // JavaScript interface only to pages loaded after the call.
            findViewById<GlanceWebView>(R.id.reward_view).let { webView ->
                preferenceStoreBridge?.let {
                    webView.addJavascriptInterface(it, "PreferencesStore")
                }
                rewardAvailabilityBridge?.let {
                    webView.addJavascriptInterface(
                        it,
                        "GlanceAndroidInterface"
                    )
                }
                coinRewardAvailabilityBridge?.let {
                    webView.addJavascriptInterface(
                        it,
                        "GlanceRewards"
                    )
                }
            }
            val highLightBridgeCallback = KeyboardHighLightBridgeCallBack(
                WeakReference(findViewById<GlanceWebView>(R.id.reward_view)),
                this@GlanceRewardActivity
            )
            findViewById<GlanceWebView>(R.id.reward_view).setOnTouchListener(getTouchListener())
            highlightsCallback = highLightBridgeCallback
            if (menuUrl != null) {
                findViewById<GlanceWebView>(R.id.reward_view).apply {
                    this.load(menuUrl, true, beaconBuilder, featureRegistry, uiConfigStore, "reward")
                    // The native keyboard is attached to the web view only when the config allows
                    // it; otherwise the keyboard host methods are not wired to this page.
                    if (uiConfigStore.isKeyboardAllowed) this.keyboardHost = this@GlanceRewardActivity
                }
                // When the keyboard view reports its own close event, the bridge callback is asked
                // to close the native keyboard so both sides agree.
                findViewById<LatinKeyboardView>(R.id.keyboardView)?.setNativeKeyBoardListener {
                    this@GlanceRewardActivity.highlightsCallback?.closeNativeKeyboard()
                }
            }
        }
    }

    /**
     * Always returns false, whatever branch is taken. With history it steps back one page, and the
     * screen is left as well once the remaining page is an inline data:text page with no history
     * behind it; without the web view or history it leaves at once.
     */
    fun handleBackPress(): Boolean {
        findViewById<GlanceWebView>(R.id.reward_view)?.let {
            if (it.canGoBack()) {
                it.goBack()
                // Back at the initial inline page: leave the screen as well
                if (!it.canGoBack() && (it.url?.startsWith("data:text") == true)) {
                    // Calls the superclass directly, since this class overrides onBackPressed to
                    // come back here and would loop.
                    super.onBackPressed()
                    return false
                }
            } else {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
        return false
    }

    override fun getKeyboardHeight(): Int {
        // Reports 0 when the keyboard container is not in the layout.
        return findViewById<ConstraintLayout>(R.id.keyboard)?.height ?: 0
    }

    override fun setInputConnection(inputConnection: InputConnection) {
        findViewById<LatinKeyboardView>(R.id.keyboardView)?.setInputConnection(inputConnection)
    }

    override fun setKeyboardVisible(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.keyboard)?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun enableNumericKeyboard(isNumeric: Boolean) {
        findViewById<LatinKeyboardView>(R.id.keyboardView)?.setNumericKeyboard(isNumeric)
    }

    override fun isKeyboardVisible(): Boolean {
        return findViewById<ConstraintLayout>(R.id.keyboard)?.visibility ==
                View.VISIBLE
    }

    override fun configureWebView(webView: WebView) {
        // Setup and keyboard height are each posted to the view with a fixed delay (200 ms here,
        // 100 ms below) rather than run right away.
        webView.postDelayed(WebViewSetupTask(webView, this), 200)
    }

    override fun getTouchListener(): View.OnTouchListener {
        // A touch on the page outside an input closes the native keyboard; the page still gets the touch.
        return View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && isKeyboardVisible()) highlightsCallback?.closeNativeKeyboard()
            false
        }
    }

    override fun getHighlightsCallback(): NativeKeyboardController? {
        return highlightsCallback
    }

    override fun setHighlightsCallback(bridgeCallback: KeyboardHighLightBridgeCallBack) {
        this.highlightsCallback = bridgeCallback
    }

    override fun sendKeyboardHeightToWebView(webView: View?) {
        webView?.postDelayed(KeyboardHeightTask(this), 100)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base activity sees it during its own creation; the
        // layout is set before performOnSdkInit, since onSdkReady looks up views by id.
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glance_reward)
        performOnSdkInit {
            onSdkReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        highlightsCallback = null
        // The dispatcher is closed here, after onStop has queued its engagement report on it.
        singleThreadDispatcher.close()
    }

    /**
     * Backed by one thread, so reports queued by repeated stops run one after another in order.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onStart() {
        super.onStart()
        launchTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    override fun onStop() {
        // Launched in GlobalScope so the report is not cancelled when the activity's lifecycle
        // scope ends.
        GlobalScope.launch(singleThreadDispatcher) {
            try {
                val eventTracker = ContentInjectorHolder.getInjector().internalGlanceContentAnalytics
                // A missing source extra is sent as an empty string.
                val source = intent.getStringExtra("glance.reward.source") ?: ""
                val timeSpent =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - launchTimeSeconds
                eventTracker.trackBundle(RewardEngagementEvent("pwaOpen", source, timeSpent = timeSpent).getProperties(), "reward_engagement")
            } catch (e: Throwable) {
                Logger.warn("GlanceSdk not initialised. RewardEngagementEvent send failed.")
            }
        }
        super.onStop()
    }

}

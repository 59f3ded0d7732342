/*
 * Hosts a home screen that runs on top of the lock-screen activity. It inflates the layout, sets
 * up a tab pager, and passes lifecycle, focus and touch signals to the home view model, the
 * navigators and the players. registerNavigationHandlers declares this activity into its Koin
 * activity scope under six interface types and sets dependenciesReady. runSafely,
 * runSafelyOrFallback and onDestroy check that flag, together with the SDK and Koin state, before
 * they touch any injected member. Each start builds a session tracker and launches a
 * session-observer job. onPause cancels the job, onResume relaunches it if it was cancelled, and
 * each stop ends the tracker unless the session manager keeps it for the current peek state.
 */
package com.selrofen.home.presentation.activity

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.selrofen.analytics.WidgetEventTrackerProvider
import com.selrofen.base.ui.viewModels.TabViewModel
import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import com.selrofen.home.data.models.HomeAction
import com.selrofen.home.data.models.nudge.NudgeTrigger
import com.selrofen.home.databinding.ActivityGlHomeBinding
import com.selrofen.home.domain.EventAnalyser
import com.selrofen.home.domain.models.ActivitySessionModel
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcaster
import com.selrofen.home.presentation.fragment.TabContainerFragment
import com.selrofen.home.presentation.helper.HomeHelper
import com.selrofen.home.presentation.helper.LayoutHelper
import com.selrofen.home.presentation.navigator.HomeNavigator
import com.selrofen.home.presentation.pager.PagerFocusEvent
import com.selrofen.home.presentation.pager.HomePagerState
import com.selrofen.home.presentation.tabs.TabsManager
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.navigation.bottom.BottomCtaNavigator
import com.selrofen.navigation.bottom.BottomNavigationHost
import com.selrofen.navigation.peek.PeekConfig
import com.selrofen.navigation.peek.PeekHandler
import com.selrofen.navigation.peek.PeekNavigationHost
import com.selrofen.reportadbottomsheet.domain.ReportAdDependency
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.caching.PlayerCache
import glance.internal.sdk.commons.DefaultSessionIdProvider
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.analytics.CtaStageTracker
import glance.internal.sdk.commons.analytics.TabItem
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.internal.sdk.commons.firebase.FirebaseTraces
import glance.internal.sdk.commons.util.CoroutineScopeProvider
import glance.render.sdk.databinding.RenderRootBinding
import glance.render.sdk.keyboard.KeyboardStateProvider
import glance.render.sdk.utils.ViewInsetsUtils
import glance.sdk.GlanceSdkRegistry
import glance.sdk.SdkActivityObserver
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.fragment.BaseFeedContainerFragment
import glance.ui.sdk.fragment.FeedActionHandler
import glance.ui.sdk.media.VolumeStore
import glance.ui.sdk.navigation.GlanceNavigationController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.error.ClosedScopeException
import org.koin.core.scope.Scope
import java.lang.ref.WeakReference

class GlHomeActivity : LockScreenActivity(), AndroidScopeComponent, WidgetEventTrackerProvider,
    GlanceNavigationController, KeyboardStateProvider, PeekNavigationHost, BottomNavigationHost,
    BaseFeedContainerFragment, FeedActionHandler {
    /**
     * Set true once registerNavigationHandlers has declared this activity into the scope. It
     * guards runSafely, runSafelyOrFallback and onDestroy, and onDestroy clears it.
     */
    private var dependenciesReady = false
    /**
     * Job of the activity-session observer. onPause and onDestroy cancel it, and onResume replaces
     * it only when it reports cancelled.
     */
    var scopeJob : Job? = null
    /**
     * Built in finishStart and set back to null in finishStop, so it exists only between a start
     * and the next stop.
     */
    private var sessionTracker: ActivitySessionTracker? = null
    private val sessionIdProvider by lazy { DefaultSessionIdProvider() }
    val viewModel by viewModel<HomeViewModel>()
    private val glanceNavigationViewModel by viewModel<LockScreenNavigationViewModel>()
    /**
     * Holds the Lazy delegate itself rather than the view model, so callers read value to reach
     * the view model.
     */
    internal val navigationViewModel = viewModel<TabViewModel>()
    val tabsManager by inject<TabsManager>()
    private val peekNavigator by inject<PeekHandler>()
    internal val presentationHelper by inject<HomeHelper>()
    private val layoutHelper by lazy { LayoutHelper(this) }
    /**
     * Kept as a Lazy rather than delegated, so GestureHelper is created only when value is first
     * read.
     */
    internal val gestureHelper = lazy { GestureHelper(this) }
    val navigator by inject<HomeNavigator>()
    private val peekEventHandler by inject<PeekConfig>()
    /**
     * Assigned in onCreate; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ActivityGlHomeBinding
    val binding: ActivityGlHomeBinding
        get() = _binding
    private lateinit var renderBinding: RenderRootBinding
    private val adaptivePlayer by inject<AdaptivePlayer>()

    private val lrvCachingPlayer by inject<PlayerCache>()
    private val eventAnalyser by inject<EventAnalyser>()
    private val elementDependency by inject<ReportAdDependency>()
    val receiver by inject<AppShortcutBroadcaster>()
    /**
     * Lazy holder; the store is resolved from Koin only on the first read of value.
     */
    internal val volumeStore = inject<VolumeStore>()
    internal val bottomCtaNavigator = inject<BottomCtaNavigator>()
    private val pagerAdapter by lazy { HomePagerAdapter(this) }
    private val composeHelper by lazy { ComposeHelper(this) }
    internal val receiverManager by inject<BroadcastReceivers>()

    /**
     * Koin scope tied to this activity's lifecycle; it holds the self-declarations made in
     * registerNavigationHandlers.
     */
    override val scope: Scope by activityScope()

    // Saved state is dropped so that nothing is restored on recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        // Only the entries present on entry are removed; super then writes into the bundle again.
        // That restored state goes unused because onCreate passes null to super and
        // onRestoreInstanceState passes an empty bundle.
        outState.clear()
        super.onSaveInstanceState(outState)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            // An empty bundle replaces the saved one, so no saved view state is applied; an
            // IllegalStateException from super is swallowed.
            super.onRestoreInstanceState(Bundle())
        } catch (_: IllegalStateException) {
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent ?: return
        // Declaring here, in onStart and in onResume means whichever runs first after Koin has
        // started does the work; later calls are no-ops through dependenciesReady.
        ifKoinStarted {
            registerNavigationHandlers()
        }

        runSafely {
            // getIntent() still returns the earlier intent, because setIntent is not called here,
            // so the handler receives both the previous and the new intent.
            peekNavigator.onNewIntent(getIntent(), intent)
            // Launched in lifecycleScope, so a navigation still suspended when the activity is
            // destroyed is cancelled.
            startNavigation()
        }
    }

    private fun startNavigation() {
        lifecycleScope.launch {
            peekNavigator.navigate(this@GlHomeActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace is stopped only in the performOnSdkInit callback, so it measures from here
        // until that callback runs.
        val traceHome = FirebaseTraces.startTrace("peek_activity_init")
        setCanHandleAsyncInit(true)
        // Passing null keeps super from restoring any saved state, consistent with
        // onSaveInstanceState.
        super.onCreate(null)
        _binding = ActivityGlHomeBinding.inflate(layoutInflater)
        // A second binding over the same root view, giving typed access to the render layout's
        // views.
        renderBinding = RenderRootBinding.bind(binding.root)
        ViewInsetsUtils.applyInsetsListenerRecursively(binding.root)

        setContentView(binding.root)
        // With no window background drawable, only the layout's own views draw behind the content.
        window.setBackgroundDrawable(null)
        performOnSdkInit {
            traceHome.stop()
        }
        // The observer holds the activity only through a WeakReference, so the observer alone does
        // not keep a destroyed activity reachable.
        lifecycle.addObserver(SdkActivityObserver(WeakReference(this)))
    }

    override fun onStart() {
        super.onStart()

        ifKoinStarted {
            registerNavigationHandlers()
        }
        runSafely {
            scopeJob = startActivitySession()
            setupTabs()
            // Launched as a coroutine, so onStart does not wait for the shortcut broadcast to be
            // added.
            lifecycleScope.launch { addAppShortcutBroadcast() }
        }
        // Runs outside runSafely, so a session tracker is built even when the scoped dependencies
        // are not ready.
        finishStart()
    }

    private fun finishStart() {
        val tracker = ActivitySessionTracker(application)
        val sessionId = sessionIdProvider.currentSessionId()
        val startTime = System.currentTimeMillis()
        // Records whether the keyguard was locked when the session started.
        val statusFlag = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
        val ctaId = CtaStageTracker.getCtaId()
        tracker.session = ActivitySessionModel.Session(sessionId, ctaId, startTime, statusFlag).also {
            it.status = -1
        }
        CtaStageTracker.logStage(CtaStage.GL_HOME_ACTIVITY_START)
        sessionTracker = tracker
    }

    override fun onResume() {
        super.onResume()
        ifKoinStarted {
            registerNavigationHandlers()
        }
        runSafely {
            // Only a cancelled job is relaunched; if onStart's runSafely was skipped and scopeJob
            // is still null, no observer starts here.
            if (scopeJob?.isCancelled == true) {
                scopeJob = viewModel.run { lifecycleScope.launch { observeActivitySession() } }
            }
            viewModel.onNudgeTrigger(NudgeTrigger.Lifecycle.Resumed)
        }
    }

    override fun onPause() {
        runSafely {
            scopeJob?.cancel()
            presentationHelper.reset()
            // Passes true when the device is non-interactive, so the view model can tell a pause
            // caused by the screen turning off from one with the screen still on.
            viewModel.updateScreenOff(!(getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive)
        }
        super.onPause()
    }

    override fun onStop() {
        runSafely {
            viewModel.onActivityStopped()
            viewModel.onNudgeTrigger(NudgeTrigger.Lifecycle.Stopped)
            navigator.onStop(supportFragmentManager)

            // Cache clearing runs on the IO coroutine, off the main thread, while the player is
            // stopped synchronously on the next line.
            CoroutineScopeProvider.launchIO {
                lrvCachingPlayer.clearCache()
            }
            adaptivePlayer.stop()
            receiver.pause(this)
            viewModel.setPendingAction(null)
        }
        // Runs outside runSafely, so the session is ended and super.onStop is reached even when
        // dependencies are missing.
        finishStop()
    }

    private fun finishStop() {
        // The fallback ends the tracker unconditionally when the block cannot run or the scope is
        // closed. Otherwise the tracker ends only if the session manager does not retain the
        // session for the current peek state.
        runSafelyOrFallback({ sessionTracker?.end() }) {
            if (!viewModel.activitySessionManager().isRetained(peekEventHandler.currentState())) {
                sessionTracker?.end()
            }
        }
        // Both are cleared on every stop, whether or not the tracker was ended.
        sessionTracker = null
        sessionIdProvider.sessionId = null
        super.onStop()
    }

    override fun onDestroy() {
        // The same three checks as runSafely, written out here because dependenciesReady is reset
        // right after this block.
        if (GlanceSdkRegistry.isInitialized() && dependenciesReady && isKoinStarted()) {
            try {
                scopeJob?.cancel()
                presentationHelper.reset()
                viewModel.clear()
                adaptivePlayer.release()
                receiver.unregister(this)
                eventAnalyser.logUnFlushedAnalytics()
            } catch (_: ClosedScopeException) {
            }
        }
        // Reset even when the cleanup above was skipped, so any later runSafely call only reports
        // and never touches the scope.
        dependenciesReady = false
        super.onDestroy()
    }

    /**
     * Starts the session with the view model's session source and this activity's id provider. It
     * then returns the observer job, launched in lifecycleScope, which onStart stores in scopeJob.
     */
    fun startActivitySession(): Job = viewModel.run {
        activitySessionManager().start(sessionSource(), sessionIdProvider)
        lifecycleScope.launch {
            observeActivitySession()
        }
    }

    private var tabsSetUp = false

    /** The root, which lets the tab pager take swipes while the tabs are expanded. */
    internal val swipeContainer get() = binding.root

    /**
     * Sets up the bottom tabs once (the view model's tab configuration into the pager and the tab bar), and
     * follows the tab bar's height, visibility and background flows and the bottom CTA; initializes the volume store;
     * shows the nudges the engine asks for.
     */
    private fun setupTabs() {
        // onStart runs on every return to the screen; the flag ensures the adapter is set and the
        // collectors are launched only once. Those collectors live in lifecycleScope until the
        // activity is destroyed.
        if (tabsSetUp) return
        tabsSetUp = true
        binding.viewPager.adapter = pagerAdapter
        lifecycleScope.launch { initBottomTabSetup() }
        lifecycleScope.launch { observeTabsHeightFlow() }
        lifecycleScope.launch { observeTabsVisibility() }
        observeBottomTabCta()
        lifecycleScope.launch { initializeVolumeStore() }
        observeNudgeResult()
        // A screen over the pager (the feed's CTA sheet) holds it still while it is open.
        lifecycleScope.launch { viewModel.pagerLocked().collect { binding.viewPager.isUserInputEnabled = !it } }
    }

    /** Hands a tab event to the current tab's page tracker. */
    internal fun dispatchTabEvent(event: AnalyticsEvent) {
        getWidgetEventTracker()?.track(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_UP reports a user touch, so each gesture counts once; every event is still
        // passed on to super unchanged.
        if (ev?.action == MotionEvent.ACTION_UP) {
            runSafely {
                lifecycleScope.launch {
                    viewModel.handleAction(HomeAction.UserTouch)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getWidgetEventTracker(): WidgetEventTracker? {
        val currentItem = binding.viewPager.currentItem
        // Matches the tag FragmentStateAdapter gives its fragments, "f" plus the item id, which
        // equals the position unless item ids are overridden; page 2 gives f2. A page not created
        // yet, or one that is not a TabContainerFragment, yields null.
        val fragment = supportFragmentManager.findFragmentByTag("f$currentItem")
        return if (fragment is TabContainerFragment) {
            fragment.findNavigator()?.getWidgetEventTracker()
        } else {
            null
        }
    }

    fun navigateInHomeTab(tab: TabItem) {
        // Looks up the position of the tab registered as home and navigates inside it; if that
        // page's fragment does not exist yet, the call does nothing.
        val homeTab = tabsManager.getTab("home")
        val fragment = supportFragmentManager.findFragmentByTag("f${homeTab.position}")
        val tabNavigator = if (fragment is TabContainerFragment) fragment.findNavigator() else null
        tabNavigator?.navigateTo(tab)
    }

    fun registerNavigationHandlers() {
        // Each declare binds this activity under one extra interface, so scoped lookups of any of
        // the six types resolve to this instance. A finishing activity is never declared.
        if (!dependenciesReady && !isFinishing) {
            scope.declare(this, secondaryTypes = listOf(GlanceNavigationController::class))
            scope.declare(this, secondaryTypes = listOf(KeyboardStateProvider::class))
            scope.declare(this, secondaryTypes = listOf(PeekNavigationHost::class))
            scope.declare(this, secondaryTypes = listOf(BottomNavigationHost::class))
            scope.declare(this, secondaryTypes = listOf(BaseFeedContainerFragment::class))
            scope.declare(this, secondaryTypes = listOf(FeedActionHandler::class))
            dependenciesReady = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!isFinishing) {
            runSafely {
                // A focus change becomes a Gained or Lost pager event for the Window state, so the
                // view model can react to dialogs or shades covering the pager.
                val newState = if (hasFocus) {
                    PagerFocusEvent.Gained(HomePagerState.Window)
                } else {
                    PagerFocusEvent.Lost(HomePagerState.Window)
                }
                viewModel.onPagerEvent(newState)
                presentationHelper.onWindowFocusChanged(hasFocus)
                lifecycleScope.launch {
                    peekEventHandler.onWindowFocusChanged(this@GlHomeActivity, hasFocus)
                }
            }
        }
    }

    /**
     * GlobalContext.getOrNull returns null until Koin has been started.
     */
    private fun isKoinStarted(): Boolean = GlobalContext.getOrNull() != null

    // Runs the block only when Koin has been started.
    private inline fun ifKoinStarted(block: () -> Unit) {
        if (GlanceSdkRegistry.isInitialized() && isKoinStarted()) {
            try {
                block()
            } catch (e: Exception) {
                // Any exception from the block is logged rather than rethrown, so the lifecycle
                // callback that called this goes on.
                Logger.logError(e, "IllegalStateException: Scope or Definition not found")
            }
        } else {
            // The block is skipped and the missing Koin start is reported instead.
            Logger.reportException(IllegalStateException("KoinApplication has not been started"))
        }
    }

    // Runs the block only when Koin and the runtime dependencies are available; reports the state otherwise.
    private inline fun runSafely(block: () -> Unit) {
        // The flag is read once, so the value reported below is the same one that was checked.
        val runTimeDependencies = dependenciesReady
        if (GlanceSdkRegistry.isInitialized() && runTimeDependencies && isKoinStarted()) {
            try {
                block()
            } catch (_: ClosedScopeException) {
            }
        } else {
            Logger.reportException(
                Exception(
                    "IllegalStateException: KoinStarted : ${isKoinStarted()} runTimeDependencies : $runTimeDependencies",
                ),
            )
        }
    }

    // Like runSafely, but runs the fallback whenever the block cannot run.
    private inline fun runSafelyOrFallback(fallback: () -> Unit, block: () -> Unit) {
        val runTimeDependencies = dependenciesReady
        val koinStarted = isKoinStarted()
        if (GlanceSdkRegistry.isInitialized() && runTimeDependencies && koinStarted) {
            try {
                block()
            } catch (_: ClosedScopeException) {
                // A closed scope also leads to the fallback, so the work it stands for is not
                // lost.
                fallback()
            }
        } else {
            fallback()
            Logger.reportException(
                Exception(
                    "IllegalStateException: runSafelyOrFallback KoinStarted : $koinStarted runTimeDependencies : $runTimeDependencies",
                ),
            )
        }
    }

    companion object
}

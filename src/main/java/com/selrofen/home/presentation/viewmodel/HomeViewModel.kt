package com.selrofen.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.data.models.HomeAction
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeTrigger
import com.selrofen.home.data.source.HomeSource
import com.selrofen.home.domain.HomeDataProvider
import com.selrofen.home.domain.HomeEventType
import com.selrofen.home.domain.HomeState
import com.selrofen.home.domain.PrefetchMode
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.domain.models.BottomTabCtaState
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.domain.models.TabCtaState
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.presentation.pager.PagerEvent
import com.selrofen.home.presentation.pager.PagerFocusEvent
import com.selrofen.home.presentation.pager.PagerUiState
import glance.internal.sdk.commons.SessionIdProvider
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.AnalyticsSession
import glance.internal.sdk.commons.analytics.AnalyticsSource
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.mobile.ads.core.data.AdDataSource
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.core.models.AdLoadResult
import glance.mobile.ads.core.models.AdSlotConfig
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.model.AdPlacement
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.ui.sdk.navigation.tab.deepLinkStrategy.DeepLinkStrategy
import glance.internal.sdk.commons.analytics.BottomTab
import android.webkit.CookieManager
import com.selrofen.home.presentation.pager.PagerLockReason
import glance.internal.sdk.commons.util.NetworkUtil
import glance.ui.sdk.media.VolumeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The home screen's view model: what [HomeViewModelImp] implements, and the activity's calls
 * ([GlHomeActivity][com.selrofen.home.presentation.activity.GlHomeActivity]) written over it.
 */
abstract class HomeViewModel : ViewModel() {
    abstract fun bottomTabPosition(): MutableStateFlow<AnalyticsEvent?>
    abstract fun widgetEventTracker(): WidgetEventTracker
    abstract fun gestureEvents(): Flow<GestureEvent>
    abstract fun sourceId(): String
    abstract suspend fun resolveDestination(): ScrollType
    abstract fun adDataSource(placement: AdPlacement): AdDataSource
    abstract fun analyticsSession(): AnalyticsSession
    abstract fun primarySource(): HomeSource
    abstract fun secondarySource(): HomeSource
    abstract fun homeState(): HomeState
    abstract fun prepareAd(placement: AdPlacement)
    abstract suspend fun refreshHomeState()
    abstract fun initMobileAdsSdk()
    abstract fun initMobileAdsSources()
    abstract fun setSessionIdProvider(sessionIdProvider: SessionIdProvider)
    abstract fun isHomeReady(): Boolean
    abstract suspend fun isInitialized(): Boolean
    abstract suspend fun loadAd(placement: AdPlacement): Flow<AdLoadResult>
    abstract fun adVisibility(): Flow<AdVisibilityState>
    abstract fun nudgeStates(): StateFlow<NudgeState>
    abstract fun onNudgeAction(nudgeAction: NudgeAction)
    abstract suspend fun onGestureEvent(event: GestureEvent)
    abstract fun onScreenVisibilityChanged(event: PagerEvent)
    abstract suspend fun dispatchHomeEvent(event: HomeEventType.Event)
    abstract fun focusFlow(): Flow<PagerEvent>
    abstract fun createAdData(): PrefetchMode.AdData
    abstract fun prefetchAd(prefetchMode: PrefetchMode)
    abstract fun setConfigFlag(configFlag: Boolean)
    abstract fun navigateUp()
    abstract fun navigateToTab()
    abstract fun resetSession()
    abstract fun adSlotConfig(): AdSlotConfig
    abstract fun activitySessionTracker(): ActivitySessionTracker
    abstract fun startSession()
    abstract fun endSession()
    abstract fun setInitialTabLayoutUiState()
    abstract fun updateNudgeState(nudgeState: NudgeState)
    abstract suspend fun refreshNudges()
    abstract fun adState(placement: AdPlacement): StateFlow<AdState>
    abstract fun onPlayStoreDialogUseCase(useCaseType: PlayStoreDialogUseCaseType)
    abstract fun pagerState(): PagerUiState
    abstract fun clear()
    abstract suspend fun resolve(): FeedType
    abstract fun setBottomTabPosition(bottomTabPosition: AnalyticsEvent)
    abstract fun releaseAd(placement: AdPlacement)
    abstract suspend fun bottomTabCtaStates(): Flow<BottomTabCtaState>
    abstract fun pagerStateFlow(): StateFlow<PagerUiState>
    abstract fun createTabCtaState(): TabCtaState
    abstract fun dataProvider(): HomeDataProvider
    abstract fun navigateToCurrentTab()
    internal abstract suspend fun bottomTabs(): List<BottomTabResponse>
    abstract fun onDeepLinkStrategy(strategy: DeepLinkStrategy)
    abstract fun sourceName(): String
    abstract fun setSource(source: String)
    abstract fun onTitleSummaryTap(source: AnalyticsSource, isSummaryTap: Boolean)
    abstract suspend fun loadNudges()
    abstract fun trackScreen(screenName: String)
    abstract fun adEvents(placement: AdPlacement): Flow<AdEvent>

    // The activity's calls, over the members above.

    private val screenOffState = MutableStateFlow(false)

    /** Whether the screen went off while the home screen was paused. */
    val screenOff: StateFlow<Boolean> = screenOffState.asStateFlow()

    /** The action waiting for the screen to come back, cleared when the activity stops. */
    var pendingAction: HomeAction? = null
        private set

    fun onNudgeTrigger(trigger: NudgeTrigger) = onNudgeAction(trigger.action)

    /** The nudge engine's results, as the session's nudge state shows them. */
    fun nudgeResults(): Flow<NudgeResult> = nudgeStates().mapNotNull { (it as? NudgeState.Showing)?.result }

    /** A nudge dialog's answer, handed to the engine. */
    fun handleNudgeAction(nudgeAction: NudgeAction) = onNudgeAction(nudgeAction)

    /** A nudge sheet closed: its user's action (none: ignored) goes to the engine. */
    fun onNudgeDismissed(userAction: NudgeAction?) = onNudgeAction(userAction ?: NudgeAction.UserAction.NudgeIgnore)

    fun updateScreenOff(screenOff: Boolean) {
        screenOffState.value = screenOff
    }

    fun onActivityStopped() = endSession()

    private val retries = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** An error screen's Retry (FsErrorView): the home's feed loads again (its list hears [retries]). */
    fun retry() {
        retries.tryEmit(Unit)
    }

    fun retries(): Flow<Unit> = retries

    fun setPendingAction(action: HomeAction?) {
        pendingAction = action
    }

    fun sessionSource(): String = sourceName()

    fun activitySessionManager() = ActivitySessionManager(this)

    /** Keeps the home state fresh for the session that [activitySessionManager] started. */
    suspend fun observeActivitySession() = refreshHomeState()

    suspend fun handleAction(action: HomeAction) {
        when (action) {
            HomeAction.UserTouch -> onGestureEvent(GestureEvent.TouchGestureEvent())
        }
    }

    /** How the feed scrolls: the destination the home resolves. */
    suspend fun getScrollType(): ScrollType = resolveDestination()

    /** The post the home's feed shows (none before the feed reports one); a bundle opened from it names it. */
    data class Post(val id: String)

    private var currentPost = Post("")

    fun getCurrentPost() = currentPost

    /** The session of the feed while it is visible (null: hidden). */
    var feedSessionId: String? = null
        private set

    fun setSessionId(sessionId: String?) {
        feedSessionId = sessionId
    }

    // The bottom tabs' calls (BottomTabsSetup, TabCollector, the tab and CTA observers).

    private var loadedTabs: List<BottomTabResponse>? = null

    /** Loads the tab configuration once; [fetchBottomTabs] then gives it. */
    internal suspend fun loadBottomTabs() {
        loadedTabs = bottomTabs()
    }

    internal suspend fun fetchBottomTabs(): List<BottomTabResponse> = loadedTabs ?: bottomTabs()

    /** The bar gives way to scrolled ads only where it shows. */
    fun isScrollObservationEnabled() = homeState().tabsEnabled

    fun scrollState(): Flow<AdVisibilityState> = adVisibility()

    fun bottomTabCta(): Flow<BottomTabCtaState> = flow { emitAll(bottomTabCtaStates()) }

    /** The tabs whose pages were shown, in turn. */
    fun analyticsEvents(): Flow<AnalyticsEvent> = bottomTabPosition().filterNotNull()

    val analyticsTracker: WidgetEventTracker
        get() = widgetEventTracker()

    /** The tab whose page came last into view. */
    var highlightedTab: BottomTab? = null
        private set

    fun updateTabHighlight(event: AnalyticsEvent) {
        highlightedTab = event.tab
    }

    /** The tab events handed on to the tabs' pages (a tab picked again). */
    class TabEvents {
        private val events = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 8)

        fun events(): SharedFlow<AnalyticsEvent> = events

        fun submit(event: AnalyticsEvent) {
            events.tryEmit(event)
        }
    }

    val tabEvents = TabEvents()

    fun logTabSelected(tabName: String) = trackScreen(tabName)

    fun onPagerEvent(event: PagerFocusEvent) = onScreenVisibilityChanged(
        if (event is PagerFocusEvent.Gained) PagerEvent.Visible else PagerEvent.Hidden
    )

    private val pagerLocks = MutableStateFlow<Set<PagerLockReason>>(emptySet())

    /** Whether a screen over the pager (the CTA sheet) holds it still. */
    fun pagerLocked(): Flow<Boolean> = pagerLocks.map { it.isNotEmpty() }

    /** A lock or its release from a screen over the pager; a visibility change goes to [onScreenVisibilityChanged]. */
    fun onPagerEvent(event: PagerEvent) {
        when (event) {
            is PagerEvent.Lock -> pagerLocks.update { it + event.reason }
            is PagerEvent.Unlock -> pagerLocks.update { it - event.reason }
            else -> onScreenVisibilityChanged(event)
        }
    }

    /** The analytics session the home's screens report in. */
    fun analyticsInfo(): AnalyticsSession = analyticsSession()

    /** Whether the home's videos are muted (the app's volume store). */
    val volumeState: Flow<Boolean>
        get() = KoinPlatform.getKoin().get<VolumeStore>().muteFlow()

    /** Whether the phone is online, as its connectivity changes (the SDK's one connectivity monitor). */
    val networkState: Flow<Boolean>
        get() = NetworkUtil.networkStateLazy.value.connectivityFlow

    /** Whether a web view can be made here (a phone without a working web view package throws on its first use). */
    suspend fun isWebViewPackageValid(): Boolean = withContext(Dispatchers.Main) {
        runCatching { CookieManager.getInstance() }.isSuccess
    }
}

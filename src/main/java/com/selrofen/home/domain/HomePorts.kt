/*
 * Minimal in-process implementations of the home screen's ports. HomeConfigImpl is one object
 * behind many interfaces, so its mutable source, tab flags and session tracker are shared by every
 * caller holding it under any of them, and each navigation or refresh resets tab visibility to the
 * enabled flag. The ad repository keeps one source per placement in a concurrent map, creating it
 * on first touch, and each load fails with no fill. The pager use case and the session state
 * publish through StateFlows, and pager events also go out through a shared flow.
 */
package com.selrofen.home.domain

import android.app.Application
import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.data.models.TabDescription
import com.selrofen.home.data.models.TabIcon
import glance.internal.sdk.commons.analytics.BottomTab
import com.selrofen.home.data.source.HomeSource
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.domain.models.BottomTabCtaState
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.domain.resolver.DestinationResolver
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ResolverHelper
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.presentation.pager.PagerEvent
import com.selrofen.home.presentation.pager.PagerFocusUseCase
import com.selrofen.home.presentation.pager.PagerUiState
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.SessionIdProvider
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.internal.sdk.commons.analytics.AnalyticsSession
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.mobile.ads.core.data.AdDataSource
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.core.models.AdLoadResult
import glance.mobile.ads.core.models.AdSlotConfig
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.model.AdPlacement
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.ConcurrentHashMap

// The home view model's ports (HomeViewModelDefinition), smallest form: nothing in the first commit
// implements them.

internal class HomeInitializerImpl : HomeInitializer {
    /**
     * Reads the registry's initialized flag; the same check backs HomeConfigImpl.isReady.
     */
    override suspend fun initialize() = GlanceSdkRegistry.isInitialized()

    /** No tab configuration is read yet (BottomTabConfigRepositoryImpl waits for its sources): the home shows the
     *  tabs the highlights show by default with nothing enabled, its feed and the profile. */
    override suspend fun bottomTabs(): List<BottomTabResponse> = listOf(
        BottomTabResponse.Highlight(TabDescription("Home", "home", null), TabIcon(0, null, null, null), BottomTab.Highlight, null),
        BottomTabResponse.Profile(TabDescription("Profile", "profile", null), TabIcon(0, null, null, null), BottomTab.Profile, null, null),
    )
}

/** The home screen's ad placements. No ad network is rebuilt: a requested ad fails with no fill. */
internal class HomeRepositoryImpl : HomeRepository {
    private class Source : AdDataSource {
        override val state = MutableStateFlow<AdState>(AdState.Idle)
        /**
         * Buffers up to 8 events for slow collectors before emit suspends; with no collector,
         * emitted events are dropped.
         */
        val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 8)
    }

    /**
     * Concurrent map so placements can be created or released from different threads; under a race
     * getOrPut may build an extra Source, but only one is stored and returned.
     */
    private val sources = ConcurrentHashMap<AdPlacement, Source>()
    /**
     * Creates the source on first request, so every accessor below, adState and adEvents included,
     * registers the placement as a side effect.
     */
    private fun source(placement: AdPlacement) = sources.getOrPut(placement) { Source() }

    override fun adDataSource(placement: AdPlacement): AdDataSource = source(placement)
    override fun prepareAd(placement: AdPlacement) { source(placement) }
    override suspend fun initSdk() = Logger.debug("home ads: no ad SDK")
    /**
     * Logs how many placements are registered so far, e.g. 2 after prepareAd for two different
     * placements.
     */
    override suspend fun initSources() = Logger.debug("home ads: %d placements", sources.size)

    override suspend fun loadAd(placement: AdPlacement): Flow<AdLoadResult> {
        // Sets Failed before returning, so adState observers see the failure even if the returned
        // flow is never collected.
        source(placement).state.value = AdState.Failed("no fill")
        return flowOf(AdLoadResult.Failure("no fill"))
    }

    override suspend fun prefetch(prefetchMode: PrefetchMode) = Logger.debug("home ads: prefetch %s", prefetchMode)
    /**
     * Drops all sources without changing their states, so existing adState collectors keep their
     * last value and later loads reach new sources.
     */
    override fun clear() = sources.clear()
    override fun adState(placement: AdPlacement): StateFlow<AdState> = source(placement).state
    /**
     * Removes the source and sets Released on the removed instance; a later call for the same
     * placement creates a fresh Idle source, and releasing an unknown placement does nothing.
     */
    override fun releaseAd(placement: AdPlacement) {
        sources.remove(placement)?.state?.value = AdState.Released
    }
    override fun adEvents(placement: AdPlacement): Flow<AdEvent> = source(placement).events
}

/** The home tab opens the online feed, scrolled full screen. */
internal class HomeResolverImpl : ResolverHelper, DestinationResolver {
    override suspend fun resolve(): FeedType = FeedType.FsFeed(FeedSourceType.OnlineFeedSource.Default)
    override suspend fun resolveScrollType(): ScrollType = ScrollType.FullScreen
}

/** Keeps the home session's nudge state (the nudge engine, `HomeNudgeRepositoryImpl`, writes it). */
internal class HomeSessionStateImpl : HomeSessionState {
    /**
     * Starts at None; reset and updateNudge overwrite it, and a StateFlow emits nothing when the
     * new state equals the current one.
     */
    private val state = MutableStateFlow<NudgeState>(NudgeState.None)
    override fun nudgeStates(): StateFlow<NudgeState> = state.asStateFlow()
    override fun reset() { state.value = NudgeState.None }
    override fun updateNudge(nudgeState: NudgeState) { state.value = nudgeState }
}

/** The home visit: its source, its session tracker, and whether the tabs show. */
internal class HomeConfigImpl(private val application: Application) : HomeConfig, HomeTabState, HomeUpdateSource,
    HomeNavigator, HomeUseCase, HomeDataProvider, HomeEventSource, AnalyticsProvider {
    /**
     * Default until setSource replaces it; sourceId, lastSource, analyticsSession and
     * primarySource all read it.
     */
    private var source = "lockscreen"
    private var tabsEnabled = true
    /**
     * Replaced, not reset, by startSession, so callers that took a tracker earlier keep the old
     * instance.
     */
    private var tracker = ActivitySessionTracker(application)
    private var sessionIdProvider: SessionIdProvider? = null
    /**
     * Follows tabsEnabled only when navigation, refresh or initTabLayout copy it; setTabsEnabled
     * alone leaves it unchanged.
     */
    private var tabVisible = true
    private val adVisibilityFlow = MutableSharedFlow<AdVisibilityState>(extraBufferCapacity = 8)
    /**
     * Logs each event's name and sends it nowhere else.
     */
    private val widgetTracker = object : WidgetEventTracker {
        override fun track(event: AnalyticsEvent) = Logger.debug("home widget event %s", event.name)
    }

    override suspend fun trackActivity() = Logger.debug("home activity from %s", source)
    override fun sourceId() = source
    /**
     * Falls back to an empty session id while no provider is set, paired with the current source.
     */
    override fun analyticsSession() = AnalyticsSession(sessionIdProvider?.currentSessionId().orEmpty(), source)
    override fun setTabsEnabled(enabled: Boolean) { tabsEnabled = enabled }
    override fun activitySessionTracker() = tracker
    override fun startSession() { tracker = ActivitySessionTracker(application) }
    /**
     * Ends the current tracker without replacing it; startSession builds the next one.
     */
    override fun endSession() = tracker.end()
    override fun lastSource() = source
    override fun setSource(source: String) { this.source = source }

    override fun primarySource() = HomeSource(source)
    override fun secondarySource() = HomeSource("home")

    /**
     * Snapshot of SDK readiness and the enabled flag, not of current tab visibility.
     */
    override fun homeState() = HomeState(isReady(), tabsEnabled)
    override suspend fun refresh() { tabVisible = tabsEnabled }
    override fun isReady() = GlanceSdkRegistry.isInitialized()
    override fun adSlotConfig() = AdSlotConfig(emptyList())

    override suspend fun trackWidget() = Logger.debug("home widgets tracked")
    override fun widgetEventTracker(): WidgetEventTracker = widgetTracker
    override fun setSessionIdProvider(sessionIdProvider: SessionIdProvider) { this.sessionIdProvider = sessionIdProvider }
    override fun navigateBack() { tabVisible = tabsEnabled }
    override fun navigateToTab() { tabVisible = tabsEnabled }
    override fun isTabVisible() = tabVisible
    override fun navigateTo(sessionId: String?) = Logger.debug("home navigate in session %s", sessionId)
    override fun resetNavigation() { tabVisible = tabsEnabled }

    override suspend fun trackEngagement() = Logger.debug("home engagement tracked")
    override suspend fun bottomTabCtaStates(): Flow<BottomTabCtaState> = flowOf(BottomTabCtaState.BottomTabCtaHidden)

    override fun adVisibility(): Flow<AdVisibilityState> = adVisibilityFlow
    override suspend fun dispatch(event: HomeEventType.Event) = Logger.debug("home event %s", event.name)
    override suspend fun initTabLayout() { tabVisible = tabsEnabled }

    override fun trackScreen(screenName: String) = Logger.debug("home screen %s", screenName)
}

/** Whether the home pager is shown, and its visibility changes. */
internal class PagerFocusUseCaseImpl : PagerFocusUseCase {
    private val state = MutableStateFlow(PagerUiState())
    private val events = MutableSharedFlow<PagerEvent>(extraBufferCapacity = 8)

    /**
     * Visible sets both visible and focused, and any other event clears both; the state is set
     * before the emit, so a focusFlow collector reading pagerState sees the new value.
     */
    override suspend fun focus(event: PagerEvent) {
        val visible = event == PagerEvent.Visible
        state.value = PagerUiState(visible = visible, focused = visible)
        events.emit(event)
    }

    override fun focusFlow(): Flow<PagerEvent> = events
    override fun pagerState() = state.value
    override fun pagerStateFlow(): StateFlow<PagerUiState> = state.asStateFlow()
}

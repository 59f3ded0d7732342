/*
 * Connects the home screen to its domain objects: most overrides pass straight through to one
 * injected collaborator, and fire-and-forget calls are wrapped in viewModelScope coroutines so
 * they return at once. Construction launches separate coroutines for engagement, activity and
 * widget tracking, turns debounced touch gestures into nudge actions, and resolves the scroll type
 * once into scrollTypeFlow. Pager visibility events and Play Store dialog triggers are mapped to
 * NudgeAction values, which all reach the NudgeController through onNudgeAction. The only state
 * kept here is the resolved scroll type and the last bottom-tab analytics event; nudge, pager, tab
 * and session state are read from and written to the injected sources.
 */
package com.selrofen.home.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.source.HomeSource
import com.selrofen.home.domain.HomeConfig
import com.selrofen.home.domain.HomeEventSource
import com.selrofen.home.domain.HomeEventType
import com.selrofen.home.domain.HomeInitializer
import com.selrofen.home.domain.HomeNavigator
import com.selrofen.home.domain.HomeRepository
import com.selrofen.home.domain.HomeSessionState
import com.selrofen.home.domain.HomeState
import com.selrofen.home.domain.HomeTabState
import com.selrofen.home.domain.HomeUseCase
import com.selrofen.home.domain.HomeDataProvider
import com.selrofen.home.domain.GlanceGestureUseCase
import com.selrofen.home.domain.HomeUpdateSource
import com.selrofen.home.domain.PrefetchMode
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.domain.models.BottomTabCtaState
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.domain.models.TabCtaState
import com.selrofen.home.domain.nudge.NudgeController
import com.selrofen.home.domain.resolver.DestinationResolver
import com.selrofen.home.domain.resolver.ResolverHelper
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.presentation.pager.PagerEvent
import com.selrofen.home.presentation.pager.PagerFocusUseCase
import com.selrofen.home.presentation.pager.PagerUiState
import glance.internal.sdk.commons.SessionIdProvider
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.AnalyticsProvider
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
import glance.ui.sdk.navigation.tab.deepLinkStrategy.NoResetDeepLinkStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds almost no data of its own, so callers that need the underlying state go through the
 * collaborators it forwards to, such as dataProvider(), nudgeStates() or pagerStateFlow().
 */
internal class HomeViewModelImp(
    private val homeInitializer: HomeInitializer,
    private val homeRepository: HomeRepository,
    private val glanceGestureUseCase: GlanceGestureUseCase,
    private val resolverHelper: ResolverHelper,
    private val destinationResolver: DestinationResolver,
    private val nudgeController: NudgeController,
    private val homeConfig: HomeConfig,
    private val homeNavigator: HomeNavigator,
    private val homeUseCase: HomeUseCase,
    private val homeDataProvider: HomeDataProvider,
    private val pagerFocusUseCase: PagerFocusUseCase,
    private val homeEventSource: HomeEventSource,
    private val analyticsProvider: AnalyticsProvider,
    private val homeTabState: HomeTabState,
    private val homeUpdateSource: HomeUpdateSource,
    private val homeSessionState: HomeSessionState
) : HomeViewModel() {

    // Stays null until the scroll type has been loaded from config.
    private val scrollTypeFlow = MutableStateFlow<ScrollType?>(null)

    /**
     * Created on the first call to bottomTabPosition or setBottomTabPosition and null until an
     * event is stored; the mutable flow itself is handed out, so any caller of bottomTabPosition
     * can also write it.
     */
    private val bottomTabPositionState by lazy { MutableStateFlow<AnalyticsEvent?>(null) }
    override fun bottomTabPosition(): MutableStateFlow<AnalyticsEvent?> {
        return bottomTabPositionState
    }

    /**
     * Each task gets its own launch so that a collecting or suspending call in one does not hold
     * back the others; all of them are cancelled together with viewModelScope.
     */
    init {
        viewModelScope.launch {
            homeUseCase.trackEngagement()
        }
        viewModelScope.launch {
            homeConfig.trackActivity()
        }
        viewModelScope.launch {
            homeNavigator.trackWidget()
        }
        viewModelScope.launch {
            // Each emission of the debounced flow becomes exactly one Touch.Debounced nudge
            // action; the emitted gesture value is not read.
            glanceGestureUseCase.getDebouncedTouchGesture().collect {
                onNudgeAction(NudgeAction.Touch.Debounced)
            }
        }
        viewModelScope.launch {
            // Until this assignment runs, scrollTypeFlow stays null and setInitialTabLayoutUiState
            // treats the scroll as not continuous.
            scrollTypeFlow.value = destinationResolver.resolveScrollType()
        }
    }

    override fun widgetEventTracker(): WidgetEventTracker = homeNavigator.widgetEventTracker()

    override fun gestureEvents() = glanceGestureUseCase.getGestureSharedFlow()

    override fun sourceId(): String = homeConfig.sourceId()

    /**
     * Resolves the scroll type again and returns it to the caller without updating scrollTypeFlow.
     */
    override suspend fun resolveDestination() = destinationResolver.resolveScrollType()

    override fun adDataSource(placement: AdPlacement): AdDataSource =
        homeRepository.adDataSource(placement)

    override fun analyticsSession(): AnalyticsSession = homeConfig.analyticsSession()

    override fun primarySource(): HomeSource =
        homeTabState.primarySource()

    override fun secondarySource(): HomeSource =
        homeTabState.secondarySource()

    override fun homeState(): HomeState =
        homeUpdateSource.homeState()

    override fun prepareAd(placement: AdPlacement) {
        homeRepository.prepareAd(placement)
    }

    override suspend fun refreshHomeState() {
        homeUpdateSource.refresh()
    }

    /**
     * Returns before initSdk has finished; callers cannot wait on it, and initMobileAdsSources
     * below is launched in the same independent way.
     */
    override fun initMobileAdsSdk() {
        viewModelScope.launch {
            homeRepository.initSdk()
        }
    }

    override fun initMobileAdsSources() {
        viewModelScope.launch {
            homeRepository.initSources()
        }
    }

    override fun setSessionIdProvider(sessionIdProvider: SessionIdProvider) {
        homeNavigator.setSessionIdProvider(sessionIdProvider)
    }

    override fun isHomeReady(): Boolean =
        homeUpdateSource.isReady()

    /**
     * Each call runs homeInitializer.initialize() and returns its result, rather than reading a
     * flag stored here.
     */
    override suspend fun isInitialized(): Boolean {
        return homeInitializer.initialize()
    }

    override suspend fun loadAd(placement: AdPlacement): Flow<AdLoadResult> {
        return homeRepository.loadAd(placement)
    }

    override fun adVisibility(): Flow<AdVisibilityState> = homeEventSource.adVisibility()

    override fun nudgeStates(): StateFlow<NudgeState> = homeSessionState.nudgeStates()

    /**
     * Every action is handled in its own coroutine, so this returns without waiting for
     * handleNudge and several quick calls are handled in separate coroutines.
     */
    override fun onNudgeAction(nudgeAction: NudgeAction) {
        viewModelScope.launch {
            nudgeController.handleNudge(nudgeAction)
        }
    }

    override suspend fun onGestureEvent(event: GestureEvent) {
        glanceGestureUseCase.emitGesture(event)
    }

    override fun onScreenVisibilityChanged(event: PagerEvent) {
        viewModelScope.launch {
            // Visible sends Visible and then Resumed, Hidden sends only Hidden, and Lock or Unlock
            // send no nudge action.
            when (event) {
                is PagerEvent.Visible -> {
                    onNudgeAction(NudgeAction.Visibility.Visible)
                    onNudgeAction(NudgeAction.Lifecycle.Resumed)
                }

                is PagerEvent.Hidden ->
                    onNudgeAction(NudgeAction.Visibility.Hidden)

                is PagerEvent.Lock, is PagerEvent.Unlock -> Unit
            }
            // Runs for every event type, including Lock and Unlock, after the nudge actions have
            // been launched but not necessarily handled.
            pagerFocusUseCase.focus(event)
        }
    }

    override suspend fun dispatchHomeEvent(event: HomeEventType.Event) {
        homeEventSource.dispatch(event)
    }

    override fun focusFlow() = pagerFocusUseCase.focusFlow()

    /**
     * The argument is always 0, whatever the current ad or pager state.
     */
    override fun createAdData(): PrefetchMode.AdData =
        PrefetchMode.AdData(0)

    override fun prefetchAd(prefetchMode: PrefetchMode) {
        viewModelScope.launch {
            homeRepository.prefetch(prefetchMode)
        }
    }

    override fun setConfigFlag(configFlag: Boolean) {
        homeConfig.setTabsEnabled(configFlag)
    }

    override fun navigateUp() {
        homeNavigator.navigateBack()
    }

    override fun navigateToTab() {
        homeNavigator.navigateToTab()
    }

    override fun resetSession() {
        homeSessionState.reset()
    }

    override fun adSlotConfig(): AdSlotConfig = homeUpdateSource.adSlotConfig()

    override fun activitySessionTracker(): ActivitySessionTracker = homeConfig.activitySessionTracker()

    override fun startSession() {
        homeConfig.startSession()
    }

    override fun endSession() {
        homeConfig.endSession()
    }

    override fun setInitialTabLayoutUiState() {
        // Matches the type name against the literal "Continuous"; a scroll type that has not been
        // resolved yet gives null here and therefore false.
        val isContinuousScroll = scrollTypeFlow.value?.typeName == "Continuous"

        // For any other scroll type, or before resolution, nothing is launched and the tab layout
        // is left as it is.
        if (!isContinuousScroll) return
        viewModelScope.launch {
            homeEventSource.initTabLayout()
        }
    }

    override fun updateNudgeState(nudgeState: NudgeState) {
        homeSessionState.updateNudge(nudgeState)
    }

    override suspend fun refreshNudges() {
        nudgeController.refresh()
    }

    override fun adState(placement: AdPlacement): StateFlow<AdState> =
        homeRepository.adState(placement)

    override fun onPlayStoreDialogUseCase(useCaseType: PlayStoreDialogUseCaseType) {
        // Only WEB_TRIGGER produces a nudge action (LikeNudge.WebTrigger); every other use case
        // type is ignored.
        when (useCaseType) {
            PlayStoreDialogUseCaseType.WEB_TRIGGER -> onNudgeAction(NudgeAction.LikeNudge.WebTrigger)
            else -> Unit
        }
    }

    override fun pagerState(): PagerUiState = pagerFocusUseCase.pagerState()

    override fun clear() {
        homeRepository.clear()
    }

    override suspend fun resolve() = resolverHelper.resolve()

    override fun setBottomTabPosition(bottomTabPosition: AnalyticsEvent) {
        // Overwrites the previous event; as with any StateFlow, collectors are not notified again
        // if the new event equals the current value.
        bottomTabPositionState.value = bottomTabPosition
    }

    override fun releaseAd(placement: AdPlacement) {
        homeRepository.releaseAd(placement)
    }

    override suspend fun bottomTabCtaStates(): Flow<BottomTabCtaState> {
        return homeUseCase.bottomTabCtaStates()
    }

    override fun pagerStateFlow(): StateFlow<PagerUiState> = pagerFocusUseCase.pagerStateFlow()

    /**
     * A visible tab gives TabCtaState(true, lastSource()); otherwise the result is (false, null)
     * and lastSource() is not called.
     */
    override fun createTabCtaState(): TabCtaState = when {
        homeNavigator.isTabVisible() -> TabCtaState(
            true,
            homeConfig.lastSource()
        )

        else -> TabCtaState(false, null)
    }

    override fun dataProvider(): HomeDataProvider {
        return homeDataProvider
    }

    override fun navigateToCurrentTab() {
        // The session id is read from the tracker at the time of the call, so it follows any
        // session started or ended through startSession and endSession.
        val sessionId = homeConfig.activitySessionTracker().sessionId()
        homeNavigator.navigateTo(sessionId)
    }

    override suspend fun bottomTabs(): List<BottomTabResponse> = homeInitializer.bottomTabs()

    override fun onDeepLinkStrategy(strategy: DeepLinkStrategy) {
        // Every strategy except NoResetDeepLinkStrategy resets navigation before the tab state is
        // rebuilt, so createTabCtaState sees the tab visibility left after the reset.
        if (strategy !is NoResetDeepLinkStrategy) {
            homeNavigator.resetNavigation()
            homeConfig.activitySessionTracker().setTabState(createTabCtaState())
        }
    }

    /**
     * Reads the same homeConfig.lastSource() that createTabCtaState puts into a visible
     * TabCtaState.
     */
    override fun sourceName(): String = homeConfig.lastSource()

    override fun setSource(source: String) {
        homeConfig.setSource(source)
    }

    /** A tap on a feed glance's title or summary (FsTitleSummaryView) is the source of what it opens: "title" or "summary",
     * as the highlights name theirs. */
    override fun onTitleSummaryTap(source: AnalyticsSource, isSummaryTap: Boolean) {
        // For example, isSummaryTap = true stores "summary" and false stores "title", both through
        // the same setSource path used by other callers.
        setSource(if (isSummaryTap) "summary" else "title")
    }

    /**
     * Forwards to the nudge controller; refreshNudges above calls its refresh instead, and
     * updateNudgeState writes to homeSessionState directly.
     */
    override suspend fun loadNudges() = nudgeController.loadNudges()

    override fun trackScreen(screenName: String) {
        analyticsProvider.trackScreen(screenName)
    }

    override fun adEvents(placement: AdPlacement): Flow<AdEvent> = homeRepository.adEvents(placement)
}

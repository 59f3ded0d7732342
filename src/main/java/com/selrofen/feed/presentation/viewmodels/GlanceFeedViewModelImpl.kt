/*
 * Exposes the feed screen's state and actions by forwarding nearly every call to an injected use
 * case, controller or analytics source, and keeps only a few flows of its own. Those flows hold
 * the pager screen position, like and dislike events, navigation exits, interaction updates,
 * widget data, overlay visibility and the current widget tracker. Calls that must not block the
 * caller are launched in viewModelScope, and most repository-style work runs on the injected
 * dispatcher. The auto-next entry points share one pattern: they move the controller, set the
 * scroll owner to AutoNext, then push a new FeedScreenData into the screen flow.
 */
package com.selrofen.feed.presentation.viewmodels

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.FeedSourceInfo
import com.selrofen.feed.domain.models.ads.AdsState
import com.selrofen.feed.domain.models.ads.MobileAdEvent
import com.selrofen.feed.domain.models.autonext.AutoNextConstants
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.domain.models.autonext.AutoNextState
import com.selrofen.feed.domain.models.autonext.CancelReason
import com.selrofen.feed.domain.models.autonext.ScrollEventType
import com.selrofen.feed.domain.models.interaction.InteractionToggle
import com.selrofen.feed.domain.models.interaction.LikeInteractionData
import com.selrofen.feed.domain.models.modifier.ItemModifier
import com.selrofen.feed.domain.models.modifier.ModifierConfig
import com.selrofen.feed.domain.models.modifier.ScreenModifier
import com.selrofen.feed.domain.models.view.ActionBarAction
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.view.FeedAdItem
import com.selrofen.feed.domain.models.view.OverlayAdItem
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FeedWidgetData
import com.selrofen.feed.domain.models.widgets.FeedWidgetsState
import com.selrofen.feed.domain.models.widgets.PresentationStrategy
import com.selrofen.feed.domain.models.widgets.WidgetModel
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.domain.resolver.BottomCtaTabUseCase
import com.selrofen.feed.domain.resolver.FeedTypeResolver
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.domain.usecases.ActionBarUseCaseProvider
import com.selrofen.feed.domain.usecases.AdsUseCase
import com.selrofen.feed.domain.usecases.AppInstallAnalyticsUseCase
import com.selrofen.feed.domain.usecases.AutoNextController
import com.selrofen.feed.domain.usecases.DislikeGlanceUseCase
import com.selrofen.feed.domain.usecases.EngagementEventSource
import com.selrofen.feed.domain.usecases.ErrorHandlingUseCase
import com.selrofen.feed.domain.usecases.FeedRefreshUseCase
import com.selrofen.feed.domain.usecases.FeedStateHolder
import com.selrofen.feed.domain.usecases.FeedStateUseCase
import com.selrofen.feed.domain.usecases.FeedTopBarUseCase
import com.selrofen.feed.domain.usecases.FeedTrackingUseCase
import com.selrofen.feed.domain.usecases.FeedUseCase
import com.selrofen.feed.domain.usecases.FeedViewState
import com.selrofen.feed.domain.usecases.FeedWidgetsProvider
import com.selrofen.feed.domain.usecases.FeedbackUseCase
import com.selrofen.feed.domain.usecases.LikeGlanceUseCase
import com.selrofen.feed.domain.usecases.MobileAdUseCase
import com.selrofen.feed.domain.usecases.ModifierProvider
import com.selrofen.feed.domain.usecases.NudgeUseCase
import com.selrofen.feed.domain.usecases.OciInteractionHandler
import com.selrofen.feed.domain.usecases.OverlayAdUseCase
import com.selrofen.feed.domain.usecases.ScrollEventUseCase
import com.selrofen.feed.domain.usecases.SeenGlanceUseCase
import com.selrofen.feed.domain.usecases.VideoPlaybackErrorUseCase
import com.selrofen.feed.domain.usecases.WidgetSourceUseCase
import com.selrofen.feed.exception.FeedErrorState
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.feed.presentation.data.FeedScreenData
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.state.FeedAction
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent
import com.selrofen.feed.presentation.view.ui.modifiers.ModifierBinding
import com.selrofen.feed.presentation.widgets.OverlayAdWidget
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.data.source.FeedCache
import com.selrofen.home.domain.OverlayStateUseCase
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import com.selrofen.home.domain.resolver.ScrollStateHolder
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.domain.resolver.feedTypeConfig
import glance.appinstall.feed.analytics.AppInstallAnalytics
import glance.appinstall.feed.analytics.AppInstallTracker
import glance.appinstall.feed.model.AppInstallData
import glance.appinstall.feed.model.AppInstallState
import glance.appinstall.feed.model.OciScreenEvent
import glance.content.sdk.model.AppCta
import glance.internal.sdk.commons.analytics.CtaAnalytics
import glance.internal.sdk.commons.analytics.EngagementAnalytics
import glance.internal.sdk.commons.analytics.ScrollOwnerType
import glance.internal.sdk.commons.analytics.SdkAnalytics
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.mobile.ads.core.data.AdLoadData
import glance.mobile.ads.core.models.AdControllerState
import glance.mobile.ads.model.AdPlacement
import glance.ui.sdk.navigation.Navigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor takes every collaborator, so the class builds none of them itself. Tests or
 * callers can replace any single use case without touching this code.
 */
class GlanceFeedViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val feedRepository: FeedUseCase,
    private val feedSourceUseCase: FeedTopBarUseCase,
    private val likeUseCase: LikeGlanceUseCase,
    private val feedTypeResolver: FeedTypeResolver,
    private val dislikeUseCase: DislikeGlanceUseCase,
    private val feedWidgetsProvider: FeedWidgetsProvider,
    private val ociInteractionHandler: OciInteractionHandler,
    private val mobileAdUseCase: MobileAdUseCase,
    private val widgetSourceUseCase: WidgetSourceUseCase,
    private val adsUseCase: AdsUseCase,
    private val seenGlanceUseCase: SeenGlanceUseCase,
    private val feedStateUseCase: FeedStateUseCase,
    private val analyticsUseCase: FeedTrackingUseCase,
    private val appInstallAnalyticsUseCase: AppInstallAnalyticsUseCase,
    private val analyticsTracker: EngagementEventSource,
    private val errorHandlingUseCase: ErrorHandlingUseCase,
    private val feedFlowUseCase: ActionBarUseCaseProvider,
    private val sdkAnalytics: SdkAnalytics,
    private val feedRefreshUseCase: FeedRefreshUseCase,
    private val tabHostResolver: BottomCtaTabUseCase,
    private val scrollStateHolder: ScrollStateHolder,
    private val modifierProvider: ModifierProvider,
    private val overlayAdUseCase: OverlayAdUseCase,
    private val autoNextController: AutoNextController,
    private val scrollEventUseCase: ScrollEventUseCase,
    private val nudgeUseCase: NudgeUseCase,
    private val feedbackUseCase: FeedbackUseCase,
    private val feedStateHolder: FeedStateHolder,
    private val glanceUseCase: VideoPlaybackErrorUseCase,
    private val overlayStateUseCase: OverlayStateUseCase
): FeedViewModel(){

    // The three start calls each run in their own child coroutine, so a start that suspends for a
    // long time does not hold up the others. nudgeUseCase.start runs in the parent coroutine right
    // after they are launched, so it runs alongside them rather than after them. All four are
    // cancelled when viewModelScope is cleared. Property initializers below run after this block,
    // so this block must not read overlayVisibleFlow.
    init {
        viewModelScope.launch {
            launch { analyticsUseCase.start() }
            launch { appInstallAnalyticsUseCase.start() }
            launch { analyticsTracker.start() }
            nudgeUseCase.start()
        }
    }

    // Has no replay and no buffer. An event emitted while nothing is collecting is dropped, and
    // emit suspends until every active subscriber has taken the value.
    private val likeDislikeFlow by lazy { MutableSharedFlow<FeedEvent?>() }
    // Both construction and resetScreenPager start from FeedScreenData(0, 3). The auto-next paths
    // overwrite it with a second argument of 2. As a StateFlow, it does not re-emit a value equal
    // to the current one.
    private val screenFlow by lazy { MutableStateFlow(FeedScreenData(0, 3)) }
    // Written only by emitNavigationScreen and handed out as-is by navigationScreens, so any
    // holder of the returned flow can also emit into it.
    private val navigationFlow by lazy { MutableSharedFlow<ExitSource>() }
    // Public and mutable, starting at null. updateAnalytics writes it and analyticsTrackerFlow
    // returns this same instance, so outside code can also replace the tracker directly.
    val analyticsFlow: MutableStateFlow<WidgetEventTracker?> by lazy { MutableStateFlow<WidgetEventTracker?>(null) }
    // A shared flow with no replay. Updates sent before a collector subscribes through
    // feedInteractionEvents are lost.
    private val interactionEventFlow by lazy { MutableSharedFlow<FeedUpdateEvent>() }
    // Stays null until setWidgets is called. Readers receive it only through the read-only view
    // that feedRecords returns.
    private val widgetFlow by lazy { MutableStateFlow<FeedWidgetData?>(null) }
    // Unlike the flows above it, this one is created eagerly and starts at false.
    // setOverlayVisible writes it and overlayStateFlow exposes it.
    private val overlayVisibleFlow = MutableStateFlow(false)

    // Hands back whatever the repository holds. onLoadStatesChanged writes that value through the
    // same repository.
    override fun combinedLoadStates(): CombinedLoadStates? {
        return feedRepository.getCombinedLoadStates()
    }

    // updateNextComingUpNudge also uses this entry to send both of its nudge events.
    override suspend fun handleAutoNextState(event: AutoNextConstants) {
        nudgeUseCase.handle(event)
    }

    override suspend fun dispatchFeedAction(action: FeedAction) {
        feedStateHolder.dispatch(action)
    }

    override fun autoNextEvents(): Flow<AutoNextEvent> {
        return nudgeUseCase.events()
    }

    override suspend fun handleGestureEvent(event: GestureEvent) {
        feedStateUseCase.handleGesture(event)
    }

    override suspend fun removeGlance(glanceId: String) {
        glanceUseCase.removeGlance(glanceId)
    }

    // When no action bar is given the result is null, not an empty flow, so callers must handle
    // the null.
    override fun actionBarEvents(actionBar: ActionBarUseCase?): Flow<ActionBarEvent>? {
        return actionBar?.events()
    }

    override suspend fun handleMobileAdEvent(adEvent: MobileAdEvent) {
        adsUseCase.handleEvent(adEvent)
    }

    // This and the other ActionBarUseCase? methods below do nothing when the action bar is null.
    // Their suspend ones return at once in that case.
    override suspend fun updateActionBar(actionBar: ActionBarUseCase?) {
        actionBar?.update()
    }

    override fun autoNextStateFlow(): StateFlow<AutoNextState> {
        return autoNextController.state()
    }

    override fun onOverlayAdClicked(item: OverlayAdItem) {
        overlayAdUseCase.onAdClicked(item)
    }

    override fun overlayStateChanged(): StateFlow<Boolean> {
        return feedbackUseCase.state()
    }

    override fun analyticsTrackerFlow(): MutableStateFlow<WidgetEventTracker?> {
        return analyticsFlow
    }

    // These three steps run in order on the caller's context: load the overlay ad for the glance,
    // record that it was shown, then mark the glance seen. Here the glance is always marked under
    // OfflineFeedSource, whereas updateSeenGlance takes the source type as an argument and
    // switches to the dispatcher.
    override suspend fun onOverlayAdShown(item: OverlayAdItem) {
        overlayAdUseCase.loadOverlayAd(item.glanceId)
        overlayAdUseCase.onOverlayAdShown(item)
        seenGlanceUseCase.markSeen(item.glanceId, FeedSourceType.OfflineFeedSource)
    }

    override fun currentIndexFlow(): StateFlow<Int> {
        return feedStateUseCase.currentIndex()
    }

    override fun registerOverlayAd(widget: OverlayAdWidget?, overlayAdStateOwner: OverlayAdStateOwner) {
        overlayAdUseCase.register(widget, overlayAdStateOwner)
    }

    override fun appInstallAnalytics(): AppInstallAnalytics {
        return appInstallAnalyticsUseCase.currentAnalytics()
    }

    override fun resetFeedScreen() {
        glanceUseCase.reset()
    }

    override fun feedTracker(): EngagementEventTracker {
        return analyticsUseCase.engagementTracker()
    }

    override fun clearFeedScreen() {
        glanceUseCase.clear()
    }

    override fun modifierFor(): ItemModifier {
        return modifierProvider.itemModifier()
    }

    // Always cancels with USER_INTERACTION. cancelByIndex lets the caller pick the reason, and
    // cancelFeed cancels every index at once.
    override fun cancelAutoNext(index: Int) {
        autoNextController.cancel(index, CancelReason.USER_INTERACTION)
    }

    override fun feedItems(): List<FeedItem> {
        return feedRepository.getFeedItems()
    }

    override suspend fun handleActionBarAction(action: ActionBarAction) {
        feedbackUseCase.handle(action)
    }

    override fun feedLabel(): String {
        return analyticsUseCase.feedLabel()
    }

    override fun hideCta(action: ActionBarAction.HideCta) {
        feedbackUseCase.hideCta(action)
    }

    override fun currentFeedType(): FeedType {
        return feedTypeResolver.type
    }

    // Returns before the removal finishes, because the work is launched on the dispatcher. Any
    // caller that reads the feed right after this may still see the disliked glances.
    override fun removeDislikedGlance() {
        viewModelScope.launch(dispatcher) {
            dislikeUseCase.removeDislikedGlances()
        }
    }

    override fun gestureEvents(): Flow<GestureEvent> {
        return feedStateUseCase.gestureEvents()
    }

    override fun clearActionBar(actionBar: ActionBarUseCase?) {
        actionBar?.clear()
    }

    override fun itemCount(): Int {
        return feedRepository.getItemCount()
    }

    override fun resetAppInstallAnalytics() {
        appInstallAnalyticsUseCase.reset()
    }

    override fun screenModifier(): ScreenModifier {
        return modifierProvider.screenModifier()
    }

    override fun refreshWidgets() {
        widgetSourceUseCase.refresh()
    }

    override fun feedWidgetList(): Flow<List<FeedWidget>> {
        return feedRefreshUseCase.widgets()
    }

    override fun retryFeed() {
        errorHandlingUseCase.retry()
    }

    override fun feedGlanceAt(): FeedItem? {
        return feedRepository.getCurrentResponse()
    }

    // Restores the same FeedScreenData(0, 3) the flow was created with.
    override fun resetScreenPager() {
        screenFlow.value = FeedScreenData(0, 3)
    }

    override fun appInstallTracker(): AppInstallTracker {
        return analyticsUseCase.appInstallTracker()
    }

    // The emit runs in a launched coroutine, so the caller is never suspended, even while a slow
    // subscriber is still receiving the previous event.
    override fun sendFeedInteractionEvent(feedInteractionEvent: FeedUpdateEvent) {
         viewModelScope.launch {
             interactionEventFlow.emit(feedInteractionEvent)
         }
    }

    // withContext runs sponsoredAd on the dispatcher and returns its result to the caller's
    // context. A null result means there is no ad.
    override suspend fun getOverlaySponsoredAd(): FeedAdItem? {
        return withContext(dispatcher) { overlayAdUseCase.sponsoredAd() }
    }

    // Only two placements are routed: HL_HOME_HORZ goes to mobileAdUseCase and HL_IN_VIDEO goes to
    // adsUseCase. Every other placement is ignored. handleAdPlacement uses the same split for load
    // data.
    override fun handlePlacementState(placement: AdPlacement, controllerState: AdControllerState) {
        when(placement) {
            AdPlacement.HL_HOME_HORZ -> mobileAdUseCase.onControllerStateChanged(controllerState)
            AdPlacement.HL_IN_VIDEO -> adsUseCase.onControllerStateChanged(controllerState)
            else -> Unit
        }
    }

    override fun overlayOwnerState(): OverlayAdStateOwner {
        return overlayStateUseCase.owner()
    }

    override fun setOverlayVisible(visible: Boolean) {
        overlayVisibleFlow.value = visible
    }

    // This when has no else branch, so ScrollType must have exactly these two cases. Continuous
    // maps to Discrete and FullScreen maps to Fullscreen. Adding a ScrollType value will fail to
    // compile here until it is mapped.
    override fun presentationStrategy(): PresentationStrategy {
        return when (scrollStateHolder.scrollType) {
            ScrollType.Continuous -> PresentationStrategy.Discrete
            ScrollType.FullScreen -> PresentationStrategy.Fullscreen
        }
    }

    override fun updateAnalytics(tracker: WidgetEventTracker?) {
        analyticsFlow.value = tracker
    }

    // Returns null when there is no action bar, and otherwise returns the pair from timeRange
    // unchanged.
    override fun feedPairOf(actionBar: ActionBarUseCase?): Pair<Long, Long>? {
        return actionBar?.timeRange()
    }

    override fun updateFeedLink(link : FeedSourceInfo) {
      feedRepository.handleResponse(link)
    }

    override fun currentScrollOwner(): ScrollOwnerType {
       return scrollEventUseCase.scrollOwnerType()
    }

    // The new type is stored first, then passed to updateScrollFromType. That method changes only
    // the analytics feed source, not scrollStateHolder.
    override fun changeFeedType(type: FeedType) {
        feedTypeResolver.updateType(type)
        updateScrollFromType(type)
    }

    override fun scrollType(): ScrollType {
        return scrollStateHolder.scrollType
    }

    override fun handleAdPlacement(placement: AdPlacement, data: AdLoadData?) {
        when (placement) {
            AdPlacement.HL_HOME_HORZ -> mobileAdUseCase.onAdLoaded(data)
            AdPlacement.HL_IN_VIDEO -> adsUseCase.onAdLoaded(data)
            else -> Unit
        }
    }

    // asStateFlow gives a read-only view, so setWidgets is the only way to change what collectors
    // of feedRecords see.
    override fun feedRecords(): StateFlow<FeedWidgetData?> {
        return widgetFlow.asStateFlow()
    }

    // presentationStrategy, scrollType and feedPager read this value each time they are called. A
    // pager built before the change keeps the scroll type it was built with.
    override fun setScrollType(type: ScrollType) {
        scrollStateHolder.scrollType = type
    }

    // The feed type is read once, at call time, and passed by value. A later changeFeedType does
    // not change the argument of a flow already returned.
    override fun feedWidgets(): Flow<FeedWidgetsState> {
        val type = feedTypeResolver.type
        return feedWidgetsProvider.feedWidgets(type)
    }

    override fun setOverlayState(visible: Boolean, stateOwner: OverlayAdStateOwner) {
       overlayStateUseCase.setState(visible, stateOwner)
    }

    override fun screenState(): Flow<FeedAction> {
        return feedStateHolder.actions()
    }

    override fun updateCache(cache: FeedCache) {
        mobileAdUseCase.setCache(cache)
    }

    override fun tabHost(): TabHost {
        return tabHostResolver.tabHost()
    }

    override suspend fun updateCacheSource(cache: FeedCache) {
        overlayAdUseCase.updateCache(cache)
    }

    override fun setTabHost(tabHost: TabHost) {
        tabHostResolver.setTabHost(tabHost)
    }

    override fun feedTitle(): String {
        return sdkAnalytics.currentSession().title
    }

    override fun feedPage(): AppInstallAnalytics {
        return appInstallAnalyticsUseCase.feedAnalytics()
    }

    override fun feedPlaybackState(): StateFlow<Boolean> {
        return overlayStateUseCase.playbackState()
    }

    override fun trackerEvents(): WidgetEventTracker {
        return analyticsUseCase.widgetTracker()
    }

    override fun isFeedTrackingEnabled(index: Int): Boolean {
        return autoNextController.isTrackingEnabled(index)
    }

    override fun cancelFeed(reason: CancelReason) {
        autoNextController.cancelAll(reason)
    }

    // Launched so the caller does not wait. The handler runs on viewModelScope's default context,
    // not on the injected dispatcher.
    override fun handleOciScreenInteraction(
        event: OciScreenEvent?,
        appData: AppInstallData,
        extras: Bundle?
    ) {
        viewModelScope.launch {
            ociInteractionHandler.handleScreenInteraction(event, appData, extras)
        }
    }

    override suspend fun toggleAutoNext(actionBar: ActionBarUseCase?) {
        actionBar?.toggle()
    }

    override fun initOverlaySpContent() {
        viewModelScope.launch(dispatcher) {
            overlayAdUseCase.initContent()
        }
    }

    override fun isAutoNextEnabled(index: Int, time: Long, glanceId: String): Boolean {
        return autoNextController.isGlanceAutoNextEnabled(index, time, glanceId)
    }

    override fun cancelByIndex(index: Int, reason: CancelReason) {
        autoNextController.cancel(index, reason)
    }

    override suspend fun openCta(cta: AppCta, navigator: Navigator, sessionId: String, analytics: CtaAnalytics) {
        ociInteractionHandler.openCta(cta, navigator, sessionId, analytics)
    }

    override fun isAdEnabled(index: Int, time: Long, adId: String): Boolean {
        return autoNextController.isAdAutoNextEnabled(index, time, adId)
    }

    override suspend fun reloadActionBar(actionBar: ActionBarUseCase?) {
        actionBar?.reload()
    }

    override fun overlayStateFlow(): StateFlow<Boolean> {
        return overlayVisibleFlow
    }

    override fun updateGlanceId(index: Int, glanceId: String) {
       autoNextController.updateGlance(index, glanceId)
    }

    override suspend fun loadNextPage(actionBar: ActionBarUseCase?) {
        actionBar?.loadNext()
    }

    // The comparison with true turns a null action bar, or a null result from it, into false.
    override fun canScroll(actionBar: ActionBarUseCase?): Boolean {
        return actionBar?.canScroll() == true
    }

    override suspend fun scrollToPage(actionBar: ActionBarUseCase?, index: Int) {
        actionBar?.scrollTo(index)
    }

    override suspend fun refreshFeed(actionBar: ActionBarUseCase?) {
       actionBar?.refresh()
    }

    override fun scrollEventTypes(): StateFlow<ScrollEventType> {
        return scrollEventUseCase.scrollEvents()
    }

    override fun clearAppInstall(appData: AppInstallData) {
        ociInteractionHandler.clear(appData)
    }

    override suspend fun loadAppInstall(appData: AppInstallData, isLoadLatest: Boolean, withForceReload: Boolean) {
        ociInteractionHandler.loadAppInstall(appData, isLoadLatest, withForceReload)
    }

    override suspend fun loadScreenStates(): Boolean {
        return feedStateHolder.loadStates()
    }

    // Does nothing unless canAdvance(index) allows it. When allowed, it advances the glance, marks
    // the scroll as owned by AutoNext, then publishes the position. For example, index 4 sets
    // screenFlow to FeedScreenData(4, 2). Keep the owner set before sendScreen so observers of the
    // screen flow already see AutoNext as the scroll owner.
    override fun autoNextIndex(index: Int, glanceId: String) {
        if (autoNextController.canAdvance(index)) {
            System.currentTimeMillis()
            autoNextController.state().value
            autoNextController.advanceGlance(index, glanceId)
            scrollOwner(ScrollOwnerType.AutoNext)
            sendScreen(FeedScreenData(index, 2))
        }
    }

    override fun sessionId(): String {
        return sdkAnalytics.sessionId()
    }

    override suspend fun feedLoaded(): Boolean {
        return adsUseCase.isLoaded()
    }

    // Follows the same gated sequence as autoNextIndex, but calls advanceAd with the ad id instead
    // of advanceGlance.
    override fun adIndex(index: Int, adId: String) {
        if (autoNextController.canAdvance(index)) {
            autoNextController.advanceAd(index, adId)
            scrollOwner(ScrollOwnerType.AutoNext)
            sendScreen(FeedScreenData(index, 2))
        }
    }

    // Returns the launched Job, so a caller can join it to wait for delivery or cancel a pending
    // emit.
    override fun emitNavigationScreen(screen: ExitSource): Job {
       return viewModelScope.launch {
           navigationFlow.emit(screen)
       }
    }

    override fun likeAndDislikeEvents(): MutableSharedFlow<FeedEvent?> {
        return likeDislikeFlow
    }

    // Unlike autoNextIndex and adIndex, this does not check canAdvance. It always moves the
    // controller and pushes FeedScreenData(index, 2).
    override fun glanceAt(index: Int, glanceId: String) {
        autoNextController.moveToGlance(index, glanceId)
        scrollOwner(ScrollOwnerType.AutoNext)
        sendScreen(FeedScreenData(index, 2))
    }

    // Launched on the dispatcher and not awaited, so the events may be sent after this returns.
    override fun emitOnlineFeedAnalyticsEvents(sessionMode: String) {
        viewModelScope.launch(dispatcher) {
            analyticsUseCase.emitOnlineFeedEvents(sessionMode)
        }
    }

    // A null state is emitted like any other value, so collectors of likeAndDislikeEvents must
    // accept null.
    override fun likeAndDislikeStateUpdated(likeAndDislikeState: FeedEvent?) {
        viewModelScope.launch {
            likeDislikeFlow.emit(likeAndDislikeState)
        }
    }

    // Suspends until the mobile ad use case has recorded the new position. It runs on the caller's
    // context.
    override suspend fun mobileAdAt(index: Int) {
        mobileAdUseCase.updatePosition(index)
    }

    override fun feedInteractionEvents(): MutableSharedFlow<FeedUpdateEvent> {
        return interactionEventFlow
    }

    override fun setFeedSession(value: String) {
        feedRefreshUseCase.setSession(value)
    }

    // Stores the latest states in the repository, which is where combinedLoadStates reads them
    // back.
    override fun onLoadStatesChanged(combinedLoadStates: CombinedLoadStates) {
        feedRepository.setCombinedLoadStates(combinedLoadStates)
    }

    // The feed type and scroll type are read at call time, and the paging config is built from the
    // feed type alone. cachedIn(viewModelScope) lets several collectors, and collectors that come
    // back after a configuration change, share the loaded pages until the ViewModel is cleared.
    // Each call builds a new pager with its own cache instead of reusing an earlier one.
    override suspend fun feedPager(): Flow<PagingData<FeedWidget>> {
        val feedType = feedTypeResolver.type
        val scrollType = scrollStateHolder.scrollType
        val pagingConfig = feedRepository.createPagingConfig(feedType)
        return feedRepository.feedPager(pagingConfig, feedType, scrollType).cachedIn(viewModelScope)
    }

    override fun resetFeed() {
        errorHandlingUseCase.reset()
    }

    // The position is logged in the repository before the current index is updated, so the log is
    // written before currentIndexFlow collectors see the new index.
    override fun setScreenState(index: Int) {
       feedRepository.logPosition(index)
       feedStateUseCase.setCurrentIndex(index)
    }

    // Replaces the whole screen value. The auto-next methods use this to publish their positions.
    override fun sendScreen(screen: FeedScreenData) {
        screenFlow.value = screen
    }

    override fun resetAnalytics() {
        scrollEventUseCase.reset()
    }

    // The modifier key is read once per call and passed by value, so a later key change needs a
    // new call to take effect.
    override fun adStateFlow(): Flow<WidgetModel> {
        val modifierKey = modifierProvider.modifierKey()
        return feedSourceUseCase.widgetsFor(modifierKey)
    }

    override fun feedScreenFlow(): MutableStateFlow<FeedScreenData> {
        return screenFlow
    }

    // The auto-next paths call this with AutoNext before each sendScreen, and currentScrollOwner
    // reads the result back.
    override fun scrollOwner(scrollOwnerType: ScrollOwnerType) {
       scrollEventUseCase.setScrollOwner(scrollOwnerType)
    }

    override suspend fun loadFeedAction(
        actionBar: ActionBarUseCase?,
        feedGlance: FeedGlance?,
        primaryId: String?,
        secondaryId: String?,
        enabled: Boolean
    ) {
        // Passes all five values straight through. Null glance and ids reach load unchanged, and
        // the call returns at once when the action bar is null.
        actionBar?.load(feedGlance, primaryId, secondaryId, enabled)
    }

    override fun navigationScreens(): MutableSharedFlow<ExitSource> {
        return navigationFlow
    }

    // A null isDisliked returns before anything is launched, so no update happens. A value of true
    // or false is sent on the dispatcher together with the glance id.
    override fun updateDislikeGlance(dislikeInteractionData: InteractionToggle) {
        val isDisliked = dislikeInteractionData.isDisliked ?: return
        viewModelScope.launch(dispatcher) {
            dislikeUseCase.updateDislike(dislikeInteractionData.glanceId, isDisliked)
        }
    }

    override fun appInstallAnalyticsFor(): AppInstallAnalytics {
        return appInstallAnalyticsUseCase.pageAnalytics()
    }

    override fun feedSourceFlow(index: Int): Flow<WidgetModel> {
        return widgetSourceUseCase.widgetAt(index)
    }

    // A null source is replaced with an empty string and a null isLiked becomes false, so
    // updateLike always receives non-null values. A null isLiked is therefore recorded as not
    // liked, whereas a null isDisliked in updateDislikeGlance is skipped.
    override fun updateLikeGlance(likeInteractionData: LikeInteractionData) {
        viewModelScope.launch(dispatcher) {
            likeUseCase.updateLike(likeInteractionData.glanceId,
                likeInteractionData.source ?: "",
                likeInteractionData.isLiked ?: false)
        }
    }

    override fun actionBarUseCase(): ActionBarUseCase? {
        return feedFlowUseCase.actionBarUseCase()
    }

    override fun adsFlow(): StateFlow<AdsState> {
        return adsUseCase.adsState()
    }

    // The index is shifted by one before it is passed on. For example, index 0 is recorded as 1
    // and index 3 as 4.
    override fun updateMobileAdSeen(index: Int, adId: String) {
        viewModelScope.launch(dispatcher) {
            mobileAdUseCase.markAdSeen(index + 1, adId)
        }
    }

    override fun modifierBinding(): ModifierBinding {
        return modifierProvider.modifierBinding()
    }

    override fun scrollPersist(): Flow<Boolean> {
        return errorHandlingUseCase.scrollPersist()
    }

    // Nothing is sent when current is null. The eligibility and fullscreen flags come from the
    // current widget and the nudge info comes from next, which may be null. Index 5 with an
    // eligible FullscreenCarouselWidget sends NudgeUpdate(5, true, true, info). Because each call
    // suspends until handling returns, NudgeReset is always handled after that update.
    override suspend fun updateNextComingUpNudge(
        index: Int,
        current: WidgetModel?,
        next: WidgetModel?
    ) {
        val widget = current ?: return
        val isFullscreen = widget is FullscreenCarouselWidget
        val isEligible = widget.isAutoNextEligible
        val nudgeInfo = nudgeUseCase.nudgeInfo(next)
        val nudgeEvent = AutoNextConstants.NudgeUpdate(index, isEligible, isFullscreen, nudgeInfo)
        handleAutoNextState(nudgeEvent)
        handleAutoNextState(AutoNextConstants.NudgeReset)
    }

    override fun sdkEvents(): EngagementAnalytics {
        return analyticsTracker.events()
    }

    override fun feedErrors(): Flow<FeedErrorState> {
        return glanceUseCase.errors()
    }

    // A null type leaves everything unchanged. Otherwise the type's config supplies the analytics
    // feed source set on sdkAnalytics. Scroll state is not touched.
    override fun updateScrollFromType(type : FeedType?) {
        type ?: return
        val config = feedTypeConfig(type)
        sdkAnalytics.setFeedSource(config.analyticsSource)
    }

    override fun feedModifierFlow(): ModifierConfig {
        return modifierProvider.modifierConfig()
    }

    override fun feedViewStateFlow(): Flow<FeedViewState> {
        return ociInteractionHandler.viewStates()
    }

    // Launched on the dispatcher and not awaited. The source type is passed through as given.
    override fun updateSeenGlance(glanceId: String, feedSourceType: FeedSourceType) {
        viewModelScope.launch(dispatcher){
            seenGlanceUseCase.markSeen(glanceId, feedSourceType)
        }
    }

    override fun currentWidget(): WidgetModel {
        return widgetSourceUseCase.currentWidget()
    }

    override fun installEvents(): Flow<AppInstallState> {
        return ociInteractionHandler.installStates()
    }

    // A null argument clears the value, and collectors of feedRecords then see null.
    override fun setWidgets(widgets: FeedWidgetData?) {
        widgetFlow.value = widgets
    }

    // Each read of the property calls feedWidgets again, so it uses the feed type current at that
    // moment. Every state is mapped to its first widget, or to null when the list is empty.
    override val widgetState: Flow<FeedWidget?>
        get() = feedWidgets().map { it.widgets.firstOrNull() }
}

/*
 * Declares the feed screen's view model as a long set of abstract operations, plus a few concrete
 * routes for taps coming from the feed's views. Tapped item ids go out through a one-slot shared
 * flow. An app CTA either becomes an install event on a second shared flow, or opens a link
 * through [ctaNavigator] and the abstract openCta. A dislike or a navigation away cancels
 * auto-next through cancelByIndex or cancelFeed. [ctaNavigator] is the only mutable field these
 * helpers read, so it must be set before a CTA without a package can open; neither shared flow
 * replays, so events emitted while nothing collects are lost.
 */
package com.selrofen.feed.presentation.viewmodels

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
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
import glance.appinstall.feed.model.AppInstallEvent
import glance.appinstall.feed.model.AppInstallInfo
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
import androidx.lifecycle.ViewModel

/** The feed screen's view model: what [GlanceFeedViewModelImpl] implements. */
abstract class FeedViewModel : ViewModel() {
    /**
     * The return type allows null, so callers must cope with having no load states to read.
     */
    abstract fun combinedLoadStates(): CombinedLoadStates?
    abstract suspend fun handleAutoNextState(event: AutoNextConstants)
    abstract suspend fun dispatchFeedAction(action: FeedAction)
    abstract fun autoNextEvents(): Flow<AutoNextEvent>
    abstract suspend fun handleGestureEvent(event: GestureEvent)
    abstract suspend fun removeGlance(glanceId: String)
    abstract fun actionBarEvents(actionBar: ActionBarUseCase?): Flow<ActionBarEvent>?
    abstract suspend fun handleMobileAdEvent(adEvent: MobileAdEvent)
    abstract suspend fun updateActionBar(actionBar: ActionBarUseCase?)
    abstract fun autoNextStateFlow(): StateFlow<AutoNextState>
    abstract fun onOverlayAdClicked(item: OverlayAdItem)
    abstract fun overlayStateChanged(): StateFlow<Boolean>
    abstract fun analyticsTrackerFlow(): MutableStateFlow<WidgetEventTracker?>
    abstract suspend fun onOverlayAdShown(item: OverlayAdItem)
    abstract fun currentIndexFlow(): StateFlow<Int>
    abstract fun registerOverlayAd(widget: OverlayAdWidget?, overlayAdStateOwner: OverlayAdStateOwner)
    abstract fun appInstallAnalytics(): AppInstallAnalytics
    abstract fun resetFeedScreen()
    abstract fun feedTracker(): EngagementEventTracker
    abstract fun clearFeedScreen()
    abstract fun modifierFor(): ItemModifier
    abstract fun cancelAutoNext(index: Int)
    abstract fun feedItems(): List<FeedItem>
    abstract suspend fun handleActionBarAction(action: ActionBarAction)
    abstract fun feedLabel(): String
    abstract fun hideCta(action: ActionBarAction.HideCta)
    abstract fun currentFeedType(): FeedType
    abstract fun removeDislikedGlance()
    abstract fun gestureEvents(): Flow<GestureEvent>
    abstract fun clearActionBar(actionBar: ActionBarUseCase?)
    abstract fun itemCount(): Int
    abstract fun resetAppInstallAnalytics()
    abstract fun screenModifier(): ScreenModifier
    abstract fun refreshWidgets()
    abstract fun feedWidgetList(): Flow<List<FeedWidget>>
    abstract fun retryFeed()
    abstract fun feedGlanceAt(): FeedItem?
    abstract fun resetScreenPager()
    abstract fun appInstallTracker(): AppInstallTracker
    abstract fun sendFeedInteractionEvent(feedInteractionEvent: FeedUpdateEvent)
    abstract suspend fun getOverlaySponsoredAd(): FeedAdItem?
    abstract fun handlePlacementState(placement: AdPlacement, controllerState: AdControllerState)
    abstract fun overlayOwnerState(): OverlayAdStateOwner
    abstract fun setOverlayVisible(visible: Boolean)
    abstract fun presentationStrategy(): PresentationStrategy
    abstract fun updateAnalytics(tracker: WidgetEventTracker?)
    abstract fun feedPairOf(actionBar: ActionBarUseCase?): Pair<Long, Long>?
    abstract fun updateFeedLink(link: FeedSourceInfo)
    abstract fun currentScrollOwner(): ScrollOwnerType
    abstract fun changeFeedType(type: FeedType)
    abstract fun scrollType(): ScrollType
    abstract fun handleAdPlacement(placement: AdPlacement, data: AdLoadData?)
    abstract fun feedRecords(): StateFlow<FeedWidgetData?>
    abstract fun setScrollType(type: ScrollType)
    abstract fun feedWidgets(): Flow<FeedWidgetsState>
    abstract fun setOverlayState(visible: Boolean, stateOwner: OverlayAdStateOwner)
    abstract fun screenState(): Flow<FeedAction>
    abstract fun updateCache(cache: FeedCache)
    abstract fun tabHost(): TabHost
    abstract suspend fun updateCacheSource(cache: FeedCache)
    abstract fun setTabHost(tabHost: TabHost)
    abstract fun feedTitle(): String
    abstract fun feedPage(): AppInstallAnalytics
    abstract fun feedPlaybackState(): StateFlow<Boolean>
    abstract fun trackerEvents(): WidgetEventTracker
    abstract fun isFeedTrackingEnabled(index: Int): Boolean
    /**
     * onNavigationStart calls this with USER_INTERACTION each time the user leaves the feed
     * through a tap; it takes no index, so it acts on the feed as a whole.
     */
    abstract fun cancelFeed(reason: CancelReason)
    /**
     * showInstallPrompt calls this with the "show" event and an extras Bundle holding two booleans
     * under the keys eventSource and isAboveAndroidLollipop. Both the event and the extras are
     * nullable, so an implementation must accept calls that carry neither.
     */
    abstract fun handleOciScreenInteraction(event: OciScreenEvent?, appData: AppInstallData, extras: Bundle?)
    abstract suspend fun toggleAutoNext(actionBar: ActionBarUseCase?)
    abstract fun initOverlaySpContent()
    abstract fun isAutoNextEnabled(index: Int, time: Long, glanceId: String): Boolean
    /**
     * onDislikeClicked calls this with USER_INTERACTION and the disliked item's index, so only
     * that item's auto-next is targeted, unlike cancelFeed.
     */
    abstract fun cancelByIndex(index: Int, reason: CancelReason)
    /**
     * The four-argument openCta overload reaches this only for a CTA that names no package. By
     * then the clicked link has been put in place of the URL, and it passes this view model's
     * sessionId and a CtaAnalytics built from the CTA id and nType.
     */
    abstract suspend fun openCta(cta: AppCta, navigator: Navigator, sessionId: String, analytics: CtaAnalytics)
    abstract fun isAdEnabled(index: Int, time: Long, adId: String): Boolean
    abstract suspend fun reloadActionBar(actionBar: ActionBarUseCase?)
    abstract fun overlayStateFlow(): StateFlow<Boolean>
    abstract fun updateGlanceId(index: Int, glanceId: String)
    abstract suspend fun loadNextPage(actionBar: ActionBarUseCase?)
    abstract fun canScroll(actionBar: ActionBarUseCase?): Boolean
    abstract suspend fun scrollToPage(actionBar: ActionBarUseCase?, index: Int)
    abstract suspend fun refreshFeed(actionBar: ActionBarUseCase?)
    abstract fun scrollEventTypes(): StateFlow<ScrollEventType>
    /**
     * markAppOpened calls this with AppInstallData made from the app's primary package name and
     * its analytics info, so the package name is what an implementation has to match against the
     * install state it holds.
     */
    abstract fun clearAppInstall(appData: AppInstallData)
    abstract suspend fun loadAppInstall(appData: AppInstallData, isLoadLatest: Boolean, withForceReload: Boolean)
    abstract suspend fun loadScreenStates(): Boolean
    abstract fun autoNextIndex(index: Int, glanceId: String)
    /**
     * Read once per call of the four-argument openCta and passed on as the session of the CTA
     * being opened.
     */
    abstract fun sessionId(): String
    abstract suspend fun feedLoaded(): Boolean
    abstract fun adIndex(index: Int, adId: String)
    abstract fun emitNavigationScreen(screen: ExitSource): Job
    abstract fun likeAndDislikeEvents(): MutableSharedFlow<FeedEvent?>
    abstract fun glanceAt(index: Int, glanceId: String)
    abstract fun emitOnlineFeedAnalyticsEvents(sessionMode: String)
    abstract fun likeAndDislikeStateUpdated(likeAndDislikeState: FeedEvent?)
    abstract suspend fun mobileAdAt(index: Int)
    /**
     * The full-screen list collects this in a LaunchedEffect keyed on this view model and its
     * paged items, handing each event together with those items to the feed's interaction handler.
     * A new paged-items object cancels that collection and starts a fresh one.
     */
    abstract fun feedInteractionEvents(): MutableSharedFlow<FeedUpdateEvent>
    abstract fun setFeedSession(value: String)
    /**
     * The full-screen list calls this from a LaunchedEffect keyed on its CombinedLoadStates. It
     * therefore runs once per distinct load-states value while the list is composed, not on every
     * recomposition.
     */
    abstract fun onLoadStatesChanged(combinedLoadStates: CombinedLoadStates)
    abstract suspend fun feedPager(): Flow<PagingData<FeedWidget>>
    abstract fun resetFeed()
    abstract fun setScreenState(index: Int)
    abstract fun sendScreen(screen: FeedScreenData)
    abstract fun resetAnalytics()
    abstract fun adStateFlow(): Flow<WidgetModel>
    abstract fun feedScreenFlow(): MutableStateFlow<FeedScreenData>
    abstract fun scrollOwner(scrollOwnerType: ScrollOwnerType)
    abstract suspend fun loadFeedAction(actionBar: ActionBarUseCase?, feedGlance: FeedGlance?, primaryId: String?, secondaryId: String?, enabled: Boolean)
    abstract fun navigationScreens(): MutableSharedFlow<ExitSource>
    abstract fun updateDislikeGlance(dislikeInteractionData: InteractionToggle)
    abstract fun appInstallAnalyticsFor(): AppInstallAnalytics
    abstract fun feedSourceFlow(index: Int): Flow<WidgetModel>
    abstract fun updateLikeGlance(likeInteractionData: LikeInteractionData)
    /**
     * FsLikeView passes this to FsLikeClickHandler on each like tap. The nullable type matches the
     * many methods here that take an ActionBarUseCase? argument, so null must be handled all the
     * way along.
     */
    abstract fun actionBarUseCase(): ActionBarUseCase?
    abstract fun adsFlow(): StateFlow<AdsState>
    abstract fun updateMobileAdSeen(index: Int, adId: String)
    abstract fun modifierBinding(): ModifierBinding
    abstract fun scrollPersist(): Flow<Boolean>
    abstract suspend fun updateNextComingUpNudge(index: Int, current: WidgetModel?, next: WidgetModel?)
    abstract fun sdkEvents(): EngagementAnalytics
    abstract fun feedErrors(): Flow<FeedErrorState>
    abstract fun updateScrollFromType(type: FeedType?)
    abstract fun feedModifierFlow(): ModifierConfig
    abstract fun feedViewStateFlow(): Flow<FeedViewState>
    abstract fun updateSeenGlance(glanceId: String, feedSourceType: FeedSourceType)
    abstract fun currentWidget(): WidgetModel
    abstract fun installEvents(): Flow<AppInstallState>
    abstract fun setWidgets(widgets: FeedWidgetData?)

    /** The feed type's own widget (FeedWidgetContent draws it): the first its provider gives, if any. */
    abstract val widgetState: Flow<FeedWidget?>

    /** Where the feed's app CTAs open (the feed's scope sets it: the CTA screen's destination). */
    var ctaNavigator: Navigator? = null

    /**
     * There is no replay and one slot of extra buffer, so tryEmit never suspends. An id emitted
     * with no collector is lost, and a second id sent before a collector takes the first is
     * dropped. Null is an accepted value.
     */
    private val selectedItems = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    /** The action ids of the items tapped (FeedEventListenerImpl's ItemInteraction). */
    fun selectedItems(): Flow<String?> = selectedItems

    fun onItemSelected(item: String?) {
        // The Boolean result of tryEmit is ignored, so a dropped id goes unnoticed. Because the
        // call does not suspend, it can be made straight from a click handler without a coroutine.
        selectedItems.tryEmit(item)
    }

    /** OciEventListenerImpl: an app opened from the feed leaves the feed's install state. */
    fun markAppOpened(info: AppInstallInfo) = clearAppInstall(AppInstallData(info.primary.packageName, info.analyticsInfo))

    /** OciEventListenerImpl: an app's install prompt is the OCI screen's "show" interaction, with where it came from. */
    fun showInstallPrompt(category: AppInstallInfo, eventSource: Boolean, isAboveAndroidLollipop: Boolean) =
        handleOciScreenInteraction(OciScreenEvent("show"), AppInstallData(category.primary.packageName, category.analyticsInfo),
            bundleOf("eventSource" to eventSource, "isAboveAndroidLollipop" to isAboveAndroidLollipop))

    /** The user leaves the feed through a tap: no auto-next runs behind the page opened. */
    fun onNavigationStart() {
        // Unlike onDislikeClicked, this passes no index, so the cancel is asked of the feed as a
        // whole rather than of the tapped item.
        cancelFeed(CancelReason.USER_INTERACTION)
    }

    /** A navigation request's app CTA: the link clicked, else the CTA's own, opens on [ctaNavigator] in this session. */
    suspend fun openCta(appCta: AppCta?, nType: String?, ctaId: String?, clickedLink: String?) {
        // An app's CTA (it names the app's package) is the app's install: an OCI event of the feed (FeedOciEventObserver).
        appCta?.let { it.packageName ?: it.appMeta?.packageName }?.let { return ociEvents.emit(AppInstallEvent.Install(it, clickedLink ?: appCta.url, ctaId)) }
        // Reached only when the CTA named no package, either itself or in its appMeta. With no
        // navigator set, the CTA is dropped without any error. A null appCta also returns here, or
        // on the next line if a navigator is set.
        val navigator = ctaNavigator ?: return
        appCta ?: return
        // Worked case: with clickedLink "b" and appCta.url "a", the copy opens "b"; with a null
        // clickedLink it keeps "a". A null nType becomes an empty string in CtaAnalytics, while
        // ctaId is passed as given, even when null.
        openCta(appCta.copy(url = clickedLink ?: appCta.url), navigator, sessionId(), CtaAnalytics(ctaId, nType.orEmpty()))
    }

    /** DislikeView: a dislike tap is the user's own move on the item at [index], so its auto-next stops. */
    fun onDislikeClicked(index: Int) {
        // The index lets the implementation stop auto-next for the disliked item alone, leaving
        // the rest of the feed's auto-next untouched.
        cancelByIndex(index, CancelReason.USER_INTERACTION)
    }

    /**
     * There is no replay and eight slots of buffer. With no collector, the emit in openCta returns
     * at once and the install event is lost. It suspends the caller only when eight events sit
     * unread by a slow collector.
     */
    private val ociEvents = MutableSharedFlow<AppInstallEvent>(extraBufferCapacity = 8)

    /** The feed's app-install events (an app CTA's install): FeedOciEventObserver hands them to the feed's OciEventListener. */
    fun ociEvents(): Flow<AppInstallEvent> = ociEvents

    /** Whether the coming-up nudge shows over the feed: while it does, it holds the sticky ad's place (StickyAdVisibilityUpdater). */
    val isComingUpNudgeVisible = MutableStateFlow(false)
}

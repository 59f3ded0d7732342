/*
 * Keeps one feed screen's state in memory, with each class implementing several ports and holding
 * what they share in MutableStateFlow or MutableSharedFlow fields and plain collections. A write
 * through one port shows up through another: setCurrentIndex is seen on currentIndex, and
 * onControllerStateChanged is seen on adsState and isLoaded. The shared flows have no replay, so a
 * gesture, action or nudge event emitted while nothing collects is dropped, and a collector has to
 * subscribe first. Ad calls mostly log and record seen ids in a FeedCache only after setCache or
 * updateCache has given one. Analytics entries all gather in one string list.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.presentation.events.FeedAnalyticsEvent
import android.os.Bundle
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.domain.models.ads.AdsState
import com.selrofen.feed.domain.models.ads.MobileAdEvent
import com.selrofen.feed.domain.models.autonext.AutoNextConstants
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.domain.models.autonext.AutoNextEventType
import com.selrofen.feed.domain.models.autonext.AutoNextState
import com.selrofen.feed.domain.models.autonext.CancelReason
import com.selrofen.feed.domain.models.autonext.ScrollEventType
import com.selrofen.feed.domain.models.modifier.ItemModifier
import com.selrofen.feed.domain.models.modifier.ModifierConfig
import com.selrofen.feed.domain.models.modifier.ScreenModifier
import com.selrofen.feed.domain.models.view.ActionBarAction
import com.selrofen.feed.domain.models.view.FeedAdItem
import com.selrofen.feed.domain.models.view.OverlayAdItem
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FeedWidgetsState
import com.selrofen.feed.domain.models.widgets.WidgetModel
import com.selrofen.feed.domain.resolver.BottomCtaTabUseCase
import com.selrofen.feed.domain.resolver.FeedTypeResolver
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.exception.FeedErrorState
import com.selrofen.feed.presentation.state.FeedAction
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
import glance.appinstall.feed.analytics.AppInstallAnalytics
import glance.appinstall.feed.analytics.AppInstallTracker
import glance.appinstall.feed.model.AppInstallData
import glance.appinstall.feed.model.AppInstallState
import glance.appinstall.feed.model.OciScreenEvent
import glance.content.sdk.model.AppCta
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.CtaAnalytics
import glance.internal.sdk.commons.analytics.EngagementAnalytics
import glance.internal.sdk.commons.analytics.ScrollOwnerType
import glance.internal.sdk.commons.analytics.SdkAnalytics
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.mobile.ads.core.data.AdLoadData
import glance.mobile.ads.core.models.AdControllerState
import glance.ui.sdk.navigation.Navigator
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

// The feed view model's ports, smallest form (nothing in the first commit implements them but GlanceFeedUseCaseImpl):
// one feed screen's state, kept in memory. No ad network is rebuilt: no ad loads.

/** The feed screen's type and scroll, its host tab, and the session it runs in. */
class FeedSessionImpl(feedType: FeedType, scrollType: ScrollType, private var host: TabHost) :
    FeedTypeResolver, ScrollStateHolder, BottomCtaTabUseCase, SdkAnalytics {
    /**
     * A private setter, so only updateType changes it.
     */
    override var type: FeedType = feedType
        private set
    override var scrollType: ScrollType = scrollType
    /**
     * Starts as the feed type's typeName, and setFeedSource replaces it.
     */
    private var source = feedType.typeName
    /**
     * Created once per instance with a random UUID; currentSession and sessionId return this same
     * session for the object's lifetime, so a new session needs a new FeedSessionImpl.
     */
    private val session = SdkAnalytics.FeedSession(UUID.randomUUID().toString(), "feed")

    override fun updateType(type: FeedType) { this.type = type }
    override fun tabHost() = host
    override fun setTabHost(tabHost: TabHost) { host = tabHost }
    override fun currentSession() = session
    override fun sessionId() = session.sessionId
    override fun setFeedSource(source: String) { this.source = source }
}

/** The glance a feed link opens: logged (the host's actions are not built). */
class FeedActionHandlerImpl : FeedActionHandler {
    override fun handleGlance(glance: FeedGlance?) = Logger.debug("feed opens glance %s", glance?.glanceId)
}

/** Likes, dislikes and seen glances of the feed, by glance id. */
class FeedInteractionsImpl : LikeGlanceUseCase, DislikeGlanceUseCase, SeenGlanceUseCase {
    /**
     * Unliking stores false rather than removing the id; a repeated id keeps its first position in
     * the insertion order.
     */
    val liked = LinkedHashMap<String, Boolean>()
    val disliked = LinkedHashMap<String, Boolean>()
    val seen = LinkedHashSet<String>()
    override suspend fun updateLike(glanceId: String, source: String, isLiked: Boolean) { liked[glanceId] = isLiked }
    /**
     * Removes only the entries marked true, and leaves liked and seen alone; for example, {a=true,
     * b=false} becomes {b=false}.
     */
    override suspend fun removeDislikedGlances() { disliked.values.removeAll { it } }
    override suspend fun updateDislike(glanceId: String, isDisliked: Boolean) { disliked[glanceId] = isDisliked }
    /**
     * A set, so marking the same glance twice leaves one entry; the source type is not stored.
     */
    override suspend fun markSeen(glanceId: String, feedSourceType: FeedSourceType) { seen += glanceId }
}

/** The feed's widgets, current page and gestures. */
class FeedStateImpl : FeedWidgetsProvider, WidgetSourceUseCase, FeedStateUseCase, FeedRefreshUseCase, FeedStateHolder,
    FeedTopBarUseCase, ErrorHandlingUseCase, VideoPlaybackErrorUseCase {
    private val index = MutableStateFlow(0)
    /**
     * With no replay and 8 extra slots, emit drops an event when nothing collects, and suspends
     * only once 8 events are waiting on a slow collector.
     */
    private val gestures = MutableSharedFlow<GestureEvent>(extraBufferCapacity = 8)
    private val actions = MutableSharedFlow<FeedAction>(extraBufferCapacity = 8)
    private val widgets = MutableStateFlow<List<FeedWidget>>(emptyList())
    /**
     * One slot: with a collector that is behind, tryEmit fails and the refresh is dropped while an
     * earlier one is still pending.
     */
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val errors = MutableSharedFlow<FeedErrorState>(extraBufferCapacity = 8)
    private val current = MutableStateFlow<WidgetModel?>(null)
    private val scrollPersist = MutableStateFlow(false)
    private val removed = LinkedHashSet<String>()
    private var session: String? = null

    /**
     * merge re-emits the current list on each refresh, even when it is unchanged, which the
     * StateFlow alone would not do; for example, after widgets becomes [w1], refresh() emits
     * FeedWidgetsState([w1]) a second time.
     */
    override fun feedWidgets(type: FeedType): Flow<FeedWidgetsState> =
        merge(widgets, refreshes.map { widgets.value }).map { FeedWidgetsState(it) }
    override fun refresh() { refreshes.tryEmit(Unit) }
    /**
     * Every index gets the same stream, and it emits nothing while current is null.
     */
    override fun widgetAt(index: Int): Flow<WidgetModel> = current.filterNotNull()
    /**
     * Falls back to a new object whose id is "none" on each call, so callers always get a widget.
     */
    override fun currentWidget(): WidgetModel = current.value ?: object : WidgetModel {
        override val widgetId = "none"
    }
    override suspend fun handleGesture(event: GestureEvent) { gestures.emit(event) }
    override fun currentIndex(): StateFlow<Int> = index.asStateFlow()
    override fun gestureEvents(): Flow<GestureEvent> = gestures
    /**
     * StateFlow merges equal values, so setting the same index twice notifies collectors once.
     */
    override fun setCurrentIndex(index: Int) { this.index.value = index }
    override fun widgets(): Flow<List<FeedWidget>> = widgets
    override fun setSession(value: String) { session = value }
    override suspend fun dispatch(action: FeedAction) { actions.emit(action) }
    override fun actions(): Flow<FeedAction> = actions
    override suspend fun loadStates() = widgets.value.isNotEmpty()
    /**
     * The modifier key is not used; this is the same stream as widgetAt.
     */
    override fun widgetsFor(modifierKey: String): Flow<WidgetModel> = current.filterNotNull()
    /**
     * Unlike reset, it keeps the removed glance ids.
     */
    override fun retry() { scrollPersist.value = false }
    /**
     * Serves both ErrorHandlingUseCase and VideoPlaybackErrorUseCase, since they declare the same
     * reset.
     */
    override fun reset() { scrollPersist.value = false; removed.clear() }
    override fun scrollPersist(): Flow<Boolean> = scrollPersist
    override suspend fun removeGlance(glanceId: String) { removed += glanceId }
    /**
     * Collectors of feedWidgets and widgets() then get an empty list.
     */
    override fun clear() { widgets.value = emptyList() }
    override fun errors(): Flow<FeedErrorState> = errors
}

/** Ads in the feed: no ad network is rebuilt, so nothing loads; events are logged. */
class FeedAdsImpl : MobileAdUseCase, AdsUseCase, OverlayAdUseCase, OverlayStateUseCase, FeedbackUseCase {
    private val feedback = MutableStateFlow(false)
    private val ads = MutableStateFlow(AdsState())
    /**
     * Starts true; setState stores the opposite of the overlay's visibility.
     */
    private val playback = MutableStateFlow(true)
    /**
     * register and setState both write it, so the later call wins.
     */
    private var owner = OverlayAdStateOwner.SPONSORED
    private var cache: FeedCache? = null

    /**
     * Serves both ad ports: loaded is true exactly when data is non-null.
     */
    override fun onAdLoaded(data: AdLoadData?) { ads.value = AdsState(data != null) }
    /**
     * Only Loaded counts as loaded; any other controller state sets false and overrides an earlier
     * onAdLoaded.
     */
    override fun onControllerStateChanged(state: AdControllerState) { ads.value = AdsState(state == AdControllerState.Loaded) }
    override fun setCache(cache: FeedCache) { this.cache = cache }
    override suspend fun updatePosition(index: Int) = Logger.debug("feed ad position %d", index)
    /**
     * The position is ignored; while cache is null, or has no seen set, nothing is recorded.
     */
    override suspend fun markAdSeen(position: Int, adId: String) { cache?.seenGlanceIds?.add(adId) }
    override suspend fun handleEvent(event: MobileAdEvent) = Logger.debug("feed ad event %s", event.name)
    override suspend fun isLoaded() = ads.value.loaded
    override fun adsState(): StateFlow<AdsState> = ads.asStateFlow()
    override fun onAdClicked(item: OverlayAdItem) = Logger.debug("overlay ad clicked %s", item.glanceId)
    override suspend fun loadOverlayAd(glanceId: String) = Logger.debug("overlay ad: no ad network for %s", glanceId)
    /**
     * Writes to the same seen set as markAdSeen, so ad ids and overlay glance ids end up together.
     */
    override suspend fun onOverlayAdShown(item: OverlayAdItem) { cache?.seenGlanceIds?.add(item.glanceId) }
    override fun register(widget: OverlayAdWidget?, owner: OverlayAdStateOwner) { this.owner = owner }
    override suspend fun sponsoredAd(): FeedAdItem? = null
    override suspend fun updateCache(cache: FeedCache) { this.cache = cache }
    override suspend fun initContent() = Logger.debug("overlay ads: no sponsored content")
    /**
     * For example, setState(true, owner) stores that owner and sets playback to false, which
     * pauses playback while the overlay shows.
     */
    override fun setState(visible: Boolean, owner: OverlayAdStateOwner) { this.owner = owner; playback.value = !visible }
    override fun owner() = owner
    override fun playbackState(): StateFlow<Boolean> = playback.asStateFlow()
    override fun state(): StateFlow<Boolean> = feedback.asStateFlow()
    /**
     * True only for a Feedback action; any other action resets it to false.
     */
    override suspend fun handle(action: ActionBarAction) { feedback.value = action is ActionBarAction.Feedback }
    override fun hideCta(action: ActionBarAction.HideCta) { feedback.value = false }
}

/** Auto-next over the feed's items, its nudges and the scroll owner. */
class FeedAutoNextImpl : AutoNextController, ScrollEventUseCase, NudgeUseCase, ActionBarUseCaseProvider {
    private val state = MutableStateFlow(AutoNextState())
    private val scrollEvents = MutableStateFlow(ScrollEventType.NONE)
    private val events = MutableSharedFlow<AutoNextEvent>(extraBufferCapacity = 8)
    private var owner = ScrollOwnerType.User

    override fun state(): StateFlow<AutoNextState> = state.asStateFlow()
    /**
     * Ignored unless the index is the one being tracked; for example, with index 3 tracked,
     * cancel(2, r) changes nothing.
     */
    override fun cancel(index: Int, reason: CancelReason) { if (state.value.index == index) state.value = state.value.copy(cancelReason = reason) }
    override fun cancelAll(reason: CancelReason) { state.value = state.value.copy(cancelReason = reason) }
    /**
     * Enabled only for the tracked index while no cancel reason is set; canAdvance runs the same
     * test.
     */
    override fun isTrackingEnabled(index: Int) = state.value.index == index && state.value.cancelReason == null
    /**
     * Also requires the same glance id; the time argument is not used.
     */
    override fun isGlanceAutoNextEnabled(index: Int, time: Long, glanceId: String) = isTrackingEnabled(index) && state.value.glanceId == glanceId
    override fun isAdAutoNextEnabled(index: Int, time: Long, adId: String) = isTrackingEnabled(index)
    /**
     * Each of updateGlance, advanceGlance, advanceAd and moveToGlance builds a new state and so
     * clears any cancel reason; for example, after cancel(3, r), updateGlance(4, "g") enables
     * tracking for index 4.
     */
    override fun updateGlance(index: Int, glanceId: String) { state.value = AutoNextState(index, glanceId) }
    override fun canAdvance(index: Int) = state.value.index == index && state.value.cancelReason == null
    override fun advanceGlance(index: Int, glanceId: String) { state.value = AutoNextState(index, glanceId) }
    /**
     * The ad id is kept in the glance id slot, so a later isGlanceAutoNextEnabled check against
     * that ad id passes.
     */
    override fun advanceAd(index: Int, adId: String) { state.value = AutoNextState(index, adId) }
    override fun moveToGlance(index: Int, glanceId: String) { state.value = AutoNextState(index, glanceId) }
    override fun scrollOwnerType() = owner
    override fun scrollEvents(): StateFlow<ScrollEventType> = scrollEvents.asStateFlow()
    override fun reset() { scrollEvents.value = ScrollEventType.NONE }
    override fun setScrollOwner(scrollOwnerType: ScrollOwnerType) { owner = scrollOwnerType }
    override suspend fun start() = Logger.debug("feed nudges started")
    override suspend fun handle(event: AutoNextConstants) {
        // An eligible nudge gives ARTICLE_TIMER at the event's index, and an ineligible one gives
        // NONE; every other AutoNextConstants value is ignored.
        if (event is AutoNextConstants.NudgeUpdate) events.emit(AutoNextEvent(event.index, if (event.isEligible) AutoNextEventType.ARTICLE_TIMER else AutoNextEventType.NONE))
    }
    override fun events(): Flow<AutoNextEvent> = events
    /**
     * The id of the next widget, or null when there is none.
     */
    override fun nudgeInfo(next: WidgetModel?): String? = next?.widgetId
    override fun actionBarUseCase(): ActionBarUseCase? = null
}

/** The feed's analytics: events go to the log (the analytics pipeline of the feed is not built). */
class FeedAnalyticsImpl : FeedTrackingUseCase, AppInstallAnalyticsUseCase, EngagementEventSource, OciInteractionHandler,
    ModifierProvider {
    /**
     * A single log shared by every tracker this instance hands out.
     */
    private val logged = ArrayList<String>()
    /**
     * The same object is returned by currentAnalytics, feedAnalytics and pageAnalytics until reset
     * replaces it.
     */
    private var analytics = AppInstallAnalytics("feed")
    private val widgetTracker = object : WidgetEventTracker {
        override fun track(event: AnalyticsEvent) { logged += event.name }
    }

    /**
     * One method serves the start of all three analytics ports.
     */
    override suspend fun start() = Logger.debug("feed analytics started")
    /**
     * Each call builds a new tracker, but all of them append to the same list; for example,
     * trackEngagement("g1", "like") adds "like:g1".
     */
    override fun engagementTracker() = object : EngagementEventTracker {
        override fun trackEngagement(glanceId: String, action: String) { logged += "$action:$glanceId" }
        override fun track(event: FeedAnalyticsEvent) { logged += event.toString() }
    }
    override fun feedLabel() = "feed"
    override fun appInstallTracker() = object : AppInstallTracker {
        // Adds "state:packageName" to the log.
        override fun track(packageName: String, state: String) { logged += "$state:$packageName" }
    }
    override suspend fun emitOnlineFeedEvents(sessionMode: String) { logged += "online_feed:$sessionMode" }
    override fun widgetTracker(): WidgetEventTracker = widgetTracker
    override fun currentAnalytics() = analytics
    /**
     * Callers that still hold the earlier object keep it; only later getter calls see the new one.
     */
    override fun reset() { analytics = AppInstallAnalytics("feed") }
    override fun feedAnalytics() = analytics
    override fun pageAnalytics() = analytics
    override fun events() = object : EngagementAnalytics {
        // Returns a copy, so entries logged after the call do not appear in it.
        override fun events(): List<String> = logged.toList()
    }
    override suspend fun handleScreenInteraction(event: OciScreenEvent?, appData: AppInstallData, extras: Bundle?) {
        // A null event is written as "oci:null:" followed by the package name.
        logged += "oci:${event?.name}:${appData.packageName}"
    }
    override suspend fun openCta(cta: AppCta, navigator: Navigator, sessionId: String, analytics: CtaAnalytics) {
        // Navigates only when the CTA has a url; the session id and analytics are not used.
        cta.url?.let { navigator.navigate(it) }
    }
    override fun clear(appData: AppInstallData) = Unit
    override suspend fun loadAppInstall(appData: AppInstallData, isLoadLatest: Boolean, withForceReload: Boolean) = Unit
    /**
     * emptyFlow completes without emitting, so collectors see no view or install states.
     */
    override fun viewStates(): Flow<FeedViewState> = emptyFlow()
    override fun installStates(): Flow<AppInstallState> = emptyFlow()
    /**
     * Each call builds a new modifier; all of them use the key "feed", as modifierKey does.
     */
    override fun itemModifier() = ItemModifier("feed")
    override fun screenModifier() = ScreenModifier("feed")
    override fun modifierKey() = "feed"
    override fun modifierBinding() = ModifierBinding("feed")
    override fun modifierConfig() = ModifierConfig("feed")
}

/*
 * Declares the narrow ports the feed view model is built from, as interfaces with no behaviour of
 * their own. Data leaves the ports mostly as Flow or StateFlow values (widgets, gestures, actions,
 * ad state, auto-next state, nudge events), while calls into them are mostly suspend functions or
 * setters that change that state. In FeedPortsImpl, several ports are implemented by one class.
 * Where two ports declare a member with the same name and signature, such as reset, start,
 * onAdLoaded or onControllerStateChanged, one method serves both, so a call through either port
 * changes the same state.
 */
package com.selrofen.feed.domain.usecases

import android.os.Bundle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingConfig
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
import com.selrofen.feed.domain.models.modifier.ItemModifier
import com.selrofen.feed.domain.models.modifier.ModifierConfig
import com.selrofen.feed.domain.models.modifier.ScreenModifier
import com.selrofen.feed.domain.models.view.ActionBarAction
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.view.FeedAdItem
import com.selrofen.feed.domain.models.view.OverlayAdItem
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.FeedWidgetsState
import com.selrofen.feed.domain.models.widgets.WidgetModel
import com.selrofen.feed.domain.tracker.EngagementEventTracker
import com.selrofen.feed.exception.FeedErrorState
import com.selrofen.feed.presentation.state.FeedAction
import com.selrofen.feed.presentation.view.ui.modifiers.ModifierBinding
import com.selrofen.feed.presentation.widgets.OverlayAdWidget
import com.selrofen.home.data.models.GestureEvent
import com.selrofen.home.data.source.FeedCache
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import com.selrofen.home.domain.resolver.ScrollType
import glance.appinstall.feed.analytics.AppInstallAnalytics
import glance.appinstall.feed.analytics.AppInstallTracker
import glance.appinstall.feed.model.AppInstallData
import glance.appinstall.feed.model.AppInstallState
import glance.appinstall.feed.model.OciScreenEvent
import glance.content.sdk.model.AppCta
import glance.internal.sdk.commons.analytics.CtaAnalytics
import glance.internal.sdk.commons.analytics.EngagementAnalytics
import glance.internal.sdk.commons.analytics.ScrollOwnerType
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.mobile.ads.core.data.AdLoadData
import glance.mobile.ads.core.models.AdControllerState
import glance.ui.sdk.navigation.Navigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The feed view model's ports (GlanceFeedViewModelImpl's constructor), with the members it calls.

/** The feed's pages (GlanceFeedUseCaseImpl). */
interface FeedUseCase {
    fun getItemCount(): Int
    fun getFeedItems(): List<FeedItem>
    /**
     * Stores the paging load states; getCombinedLoadStates reads them back and is nullable, so
     * callers must handle having none yet.
     */
    fun setCombinedLoadStates(combinedLoadStates: CombinedLoadStates)
    fun logPosition(position: Int)
    /**
     * Suspends while it builds, for one feed type, the PagingConfig that feedPager takes, so it
     * has to complete before feedPager can be called with its result.
     */
    suspend fun createPagingConfig(feedType: FeedType): PagingConfig
    /**
     * Gives a cold stream of FeedWidget pages for the given type and scroll type; nothing loads
     * until it is collected.
     */
    fun feedPager(pagingConfig: PagingConfig, feedType: FeedType, scrollType: ScrollType): Flow<PagingData<FeedWidget>>
    fun getCurrentResponse(): FeedItem
    fun handleResponse(feedResponse: FeedSourceInfo)
    fun getCombinedLoadStates(): CombinedLoadStates?
}

/** The host of the feed's actions (the glance a feed link opens). */
interface FeedActionHandler {
    /**
     * The glance may be null; FeedActionHandlerImpl then logs a null id.
     */
    fun handleGlance(glance: FeedGlance?)
}

interface FeedTopBarUseCase { fun widgetsFor(modifierKey: String): Flow<WidgetModel> }
/**
 * In FeedPortsImpl, FeedInteractionsImpl implements this port together with DislikeGlanceUseCase
 * and SeenGlanceUseCase, keyed by glance id, so a later call for the same id replaces the earlier
 * value.
 */
interface LikeGlanceUseCase { suspend fun updateLike(glanceId: String, source: String, isLiked: Boolean) }
interface DislikeGlanceUseCase {
    suspend fun removeDislikedGlances()
    suspend fun updateDislike(glanceId: String, isDisliked: Boolean)
}
/**
 * FeedStateImpl ignores the type and serves one widget list for every type.
 */
interface FeedWidgetsProvider { fun feedWidgets(type: FeedType): Flow<FeedWidgetsState> }

/** The feed's state as the one-click-install screen sees it. */
data class FeedViewState(val glanceId: String?, val installing: Boolean, val packageName: String? = null, val source: String? = null)

/**
 * FeedAnalyticsImpl logs screen interactions, navigates only when a CTA has a url, and gives empty
 * view and install flows.
 */
interface OciInteractionHandler {
    suspend fun handleScreenInteraction(event: OciScreenEvent?, appData: AppInstallData, extras: Bundle?)
    suspend fun openCta(cta: AppCta, navigator: Navigator, sessionId: String, analytics: CtaAnalytics)
    fun clear(appData: AppInstallData)
    suspend fun loadAppInstall(appData: AppInstallData, isLoadLatest: Boolean, withForceReload: Boolean)
    fun viewStates(): Flow<FeedViewState>
    fun installStates(): Flow<AppInstallState>
}
/**
 * Its onAdLoaded and onControllerStateChanged match AdsUseCase's exactly, so in FeedAdsImpl one
 * method of each name feeds the single AdsState behind isLoaded and adsState.
 */
interface MobileAdUseCase {
    fun onAdLoaded(data: AdLoadData?)
    fun onControllerStateChanged(state: AdControllerState)
    /**
     * setCache here and OverlayAdUseCase.updateCache write the same cache field in FeedAdsImpl;
     * until one of them runs, seen ads are not recorded.
     */
    fun setCache(cache: FeedCache)
    suspend fun updatePosition(index: Int)
    suspend fun markAdSeen(position: Int, adId: String)
}
interface WidgetSourceUseCase {
    fun refresh()
    /**
     * FeedStateImpl ignores the index and gives the current widget's stream for every index.
     */
    fun widgetAt(index: Int): Flow<WidgetModel>
    fun currentWidget(): WidgetModel
}
interface AdsUseCase {
    suspend fun handleEvent(event: MobileAdEvent)
    fun onAdLoaded(data: AdLoadData?)
    fun onControllerStateChanged(state: AdControllerState)
    /**
     * Suspends, yet in FeedAdsImpl it only reads the current value of adsState.
     */
    suspend fun isLoaded(): Boolean
    fun adsState(): StateFlow<AdsState>
}
interface SeenGlanceUseCase { suspend fun markSeen(glanceId: String, feedSourceType: FeedSourceType) }
/**
 * Writes go through setCurrentIndex and handleGesture; reads come from currentIndex, which replays
 * the latest index to a new collector, and gestureEvents, which does not replay.
 */
interface FeedStateUseCase {
    suspend fun handleGesture(event: GestureEvent)
    fun currentIndex(): StateFlow<Int>
    fun gestureEvents(): Flow<GestureEvent>
    fun setCurrentIndex(index: Int)
}
/**
 * Its start matches the start of AppInstallAnalyticsUseCase and EngagementEventSource, so
 * FeedAnalyticsImpl runs one method for all three, and every tracker it hands out appends to one
 * shared log.
 */
interface FeedTrackingUseCase {
    suspend fun start()
    fun engagementTracker(): EngagementEventTracker
    fun feedLabel(): String
    fun appInstallTracker(): AppInstallTracker
    suspend fun emitOnlineFeedEvents(sessionMode: String)
    fun widgetTracker(): WidgetEventTracker
}
interface AppInstallAnalyticsUseCase {
    suspend fun start()
    fun currentAnalytics(): AppInstallAnalytics
    /**
     * Replaces the object that currentAnalytics, feedAnalytics and pageAnalytics all return.
     */
    fun reset()
    fun feedAnalytics(): AppInstallAnalytics
    fun pageAnalytics(): AppInstallAnalytics
}
interface EngagementEventSource {
    suspend fun start()
    fun events(): EngagementAnalytics
}
interface ErrorHandlingUseCase {
    fun retry()
    /**
     * Has the same signature as VideoPlaybackErrorUseCase.reset, so FeedStateImpl clears both the
     * scroll flag and the removed glance ids here.
     */
    fun reset()
    fun scrollPersist(): Flow<Boolean>
}
/**
 * Nullable; FeedAutoNextImpl returns null, so callers must handle a feed with no action bar.
 */
interface ActionBarUseCaseProvider { fun actionBarUseCase(): ActionBarUseCase? }

/** The CTA action bar of the feed's current glance. */
interface ActionBarUseCase {
    fun events(): Flow<ActionBarEvent>
    suspend fun update()
    fun clear()
    /**
     * Nullable: a start and end pair of Longs, or null when the bar has no range.
     */
    fun timeRange(): Pair<Long, Long>?
    suspend fun toggle()
    suspend fun reload()
    suspend fun loadNext()
    /**
     * Three-valued: null means the bar gives no answer, as distinct from false.
     */
    fun canScroll(): Boolean?
    suspend fun scrollTo(index: Int)
    suspend fun refresh()
    /**
     * Each of the glance and both ids may be null; enabled is passed separately from them.
     */
    suspend fun load(feedGlance: FeedGlance?, primaryId: String?, secondaryId: String?, enabled: Boolean)
}
interface FeedRefreshUseCase {
    /**
     * FeedStateImpl returns the same widget StateFlow that feedWidgets merges, so both see each
     * change.
     */
    fun widgets(): Flow<List<FeedWidget>>
    fun setSession(value: String)
}
/**
 * FeedAnalyticsImpl builds a new object for each call, all keyed by the same string.
 */
interface ModifierProvider {
    fun itemModifier(): ItemModifier
    fun screenModifier(): ScreenModifier
    fun modifierKey(): String
    fun modifierBinding(): ModifierBinding
    fun modifierConfig(): ModifierConfig
}
interface OverlayAdUseCase {
    fun onAdClicked(item: OverlayAdItem)
    suspend fun loadOverlayAd(glanceId: String)
    suspend fun onOverlayAdShown(item: OverlayAdItem)
    fun register(widget: OverlayAdWidget?, owner: OverlayAdStateOwner)
    /**
     * Null means there is no sponsored item to show; FeedAdsImpl always returns it.
     */
    suspend fun sponsoredAd(): FeedAdItem?
    suspend fun updateCache(cache: FeedCache)
    suspend fun initContent()
}
/**
 * FeedAutoNextImpl tracks a single index at a time: the checks pass only for that index while no
 * cancel reason is set, and updateGlance, advanceGlance, advanceAd and moveToGlance each start
 * tracking afresh.
 */
interface AutoNextController {
    fun state(): StateFlow<AutoNextState>
    fun cancel(index: Int, reason: CancelReason)
    fun cancelAll(reason: CancelReason)
    fun isTrackingEnabled(index: Int): Boolean
    fun isGlanceAutoNextEnabled(index: Int, time: Long, glanceId: String): Boolean
    fun isAdAutoNextEnabled(index: Int, time: Long, adId: String): Boolean
    fun updateGlance(index: Int, glanceId: String)
    fun canAdvance(index: Int): Boolean
    fun advanceGlance(index: Int, glanceId: String)
    fun advanceAd(index: Int, adId: String)
    fun moveToGlance(index: Int, glanceId: String)
}
interface ScrollEventUseCase {
    fun scrollOwnerType(): ScrollOwnerType
    /**
     * A StateFlow, so a new collector first gets the current scroll event; reset puts it back to
     * NONE.
     */
    fun scrollEvents(): StateFlow<ScrollEventType>
    fun reset()
    fun setScrollOwner(scrollOwnerType: ScrollOwnerType)
}
interface NudgeUseCase {
    suspend fun start()
    /**
     * FeedAutoNextImpl emits to events only for NudgeUpdate values.
     */
    suspend fun handle(event: AutoNextConstants)
    fun events(): Flow<AutoNextEvent>
    fun nudgeInfo(next: WidgetModel?): String?
}
interface FeedbackUseCase {
    /**
     * A StateFlow flag that handle and hideCta set.
     */
    fun state(): StateFlow<Boolean>
    suspend fun handle(action: ActionBarAction)
    fun hideCta(action: ActionBarAction.HideCta)
}
interface FeedStateHolder {
    suspend fun dispatch(action: FeedAction)
    fun actions(): Flow<FeedAction>
    /**
     * Suspends; FeedStateImpl answers true once the widget list is non-empty.
     */
    suspend fun loadStates(): Boolean
}
interface VideoPlaybackErrorUseCase {
    /**
     * FeedStateImpl only records the id; the widget list keeps the glance.
     */
    suspend fun removeGlance(glanceId: String)
    fun reset()
    /**
     * Shares its name with ActionBarUseCase.clear but not its owner; in FeedStateImpl it empties
     * the widget list.
     */
    fun clear()
    fun errors(): Flow<FeedErrorState>
}

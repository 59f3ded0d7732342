/*
 * Holds the state of a highlights feed screen and connects its views to the content API, the
 * bubble store, the nudge handler, the feature registry and the config stores. The views observe
 * the LiveData and StateFlow fields and set the plain flags. Suspend methods move to ioContext for
 * store and API calls and return the result, while fire-and-forget methods launch in
 * viewModelScope or GlobalScope. Sponsored bubbles follow one cycle: loadSponsored fills
 * sponsoredList and sponsoredBeaconMap and sorts them, getNextSponsoredBubble picks from that
 * order, and adjustAdScores rescores and re-sorts after each page view. The unseen glance count is
 * fetched once at construction and then observed, and live interaction updates arrive through
 * InteractionCallback until onCleared detaches it.
 */
package glance.ui.sdk.bubbles.viewmodels

import android.content.Context
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import glance.render.sdk.config.AppPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.base.ui.analytics.GlanceAnalyticsInfo
import com.google.gson.JsonObject
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.Cta
import glance.content.sdk.model.CtaDisplay
import glance.content.sdk.model.CtaMeta
import glance.content.sdk.model.GlanceInteraction
import glance.content.sdk.model.LiveInteractionMeta
import glance.content.sdk.model.Peek
import glance.content.sdk.model.bubbles.BubbleFeed
import glance.content.sdk.model.bubbles.BubbleItem
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.content.sdk.model.bubbles.BubbleResponse
import glance.internal.content.sdk.FetchGlanceUtils
import glance.internal.content.sdk.InternalContentApi
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.content.sdk.bubbles.BubbleStore
import glance.internal.content.sdk.nudge.upgrade.SessionMode
import glance.internal.content.sdk.store.BubbleFrequencyInfo
import glance.internal.content.sdk.transport.InteractionTransport
import glance.internal.sdk.commons.AudioUtils
import glance.internal.sdk.commons.BatterySaverUtils
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.NetworkStateObserver
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.internal.sdk.config.DislikeOptions
import glance.internal.sdk.config.GlobalNudgeCfg
import glance.internal.sdk.config.KeepScreenOnCfg
import glance.internal.sdk.config.L2ScreenBackBtnConfig
import glance.internal.sdk.config.NudgeItem
import glance.mobile.ads.gma.nativeads.GmaNativeAdManager
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement
import glance.mobile.ads.model.AdSource
import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.config.RenderConfigStore
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.BeaconDataPopulator
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.GlobalAnalytics
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.gestures.GestureTracker
import glance.ui.sdk.bubbles.helpers.UserActionHelper
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.BubbleStateInfo
import glance.ui.sdk.bubbles.models.GlanceSwipeUpNudge
import glance.ui.sdk.feed.domain.PageSource
import glance.ui.sdk.nudge.UserNudgeHandler
import glance.ui.sdk.settings.HighlightsSettings
import glance.ui.sdk.utils.MuteNudgeState
import glance.viewability.sdk.ViewabilityEvent
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.BitSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * ViewModel for the bubbles screen, providing data to the UI and handling user interactions.
 */
class BubbleViewModel @Inject constructor(
    private val store: BubbleStore,
    val contentApi: InternalContentApi,
    private val configStore: RenderConfigStore,
    private val ioContext: CoroutineContext,
    private val userActionHelper: UserActionHelper,
    private val userNudgeHandler: UserNudgeHandler,
    internal val highlightsSettings: HighlightsSettings,
    private val contentConfigStore: ContentConfigStore,
    private val gmaNativeAdManager: GmaNativeAdManager,
    private val audioUtils: AudioUtils,
    val analytics: AnalyticsEventBus,
    val featureRegistry: FeatureRegistry,
    private val batterySaverUtils: BatterySaverUtils,
    private val networkStateObserver: NetworkStateObserver,
    private val fetchGlanceUtils: FetchGlanceUtils,
) : ViewModel() {

    /**
     * Gates onActionBottomSheetBackPress: the L2 back button is only ever posted while this is
     * true.
     */
    var isL2Screen = false
    var isFeedLoaded = false
    var seenGlanceIds: List<String>? = null
    /**
     * With isNudgeShown and currentPagePosition, this decides isAtFirstPage; all three must still
     * be at their starting values.
     */
    var hasUserScrolled = false
    var isNudgeShown = false
    /**
     * The glance on screen, as analytics and config lookups see it: postAnalyticsInfo takes the
     * session id from it, sendUnmuteNudgeEngagementEvent reports it, and
     * onActionBottomSheetBackPress reads its categories.
     */
    var currentGlanceId: String? = null
    var isFirstLaunch = false
    var sessionStartPosition = 0
    /**
     * subjectId reads this value back, and unmute nudge events carry it beside currentGlanceId.
     */
    var currentBubbleId: String? = null
    /**
     * getPageSource prefers this over pageSourceDomain while it is set, so null means the domain
     * or lockscreen source applies.
     */
    var currentPageSource: PageSource? = null
    var isBubbleExpanded = false
    /**
     * Read only by the nextSponsoredGlanceSlot initializer, which runs once during construction
     * while this is still 0; later changes do not recompute that slot.
     */
    var sponsoredSlotIndex = 0
    var isKeepScreenOnShown = false
    /**
     * showPlayStoreDialog forwards to this; while it is null the request is dropped without
     * notice.
     */
    var onPlayStoreDialogRequested: ((PlayStoreDialogUseCaseType) -> Unit)? = null
    var lastVisiblePosition = 0
    var isRefreshing = false
    var showEndOfFeed = false
    var retryCount = 0
    var pendingAdPosition = 0
    /**
     * notifyNudgeVisibility forwards to this; with no listener set, visibility changes go nowhere.
     */
    var onNudgeVisibilityChanged: ((Boolean) -> Unit)? = null
    /**
     * getNextGlobalNudge hits the nudge handler only while this is null. Once a nudge is cached it
     * is emitted again on every collection until some caller resets this field.
     */
    var cachedNudgeItem: NudgeItem? = null
    /** A sponsored page stood where the global nudge was due: the next other page shows it (GetNextPriorityNudge). */
    var globalNudgeAdsConflict = false
    /**
     * The page index the feed is on. adjustAdScores compares it with currPeekPosition,
     * sendGmaAdEvent requests the next ad at this plus one, and isAtFirstPage needs it to be 0.
     */
    var currentPagePosition = 0
    var isPeekExpanded = false
    /**
     * The glance the feed was opened at. It selects the extra peek duration, feeds isPeekGlance
     * and lets loadSponsored pick a peek bubble; pageSourceLockscreen captures it only at first
     * use.
     */
    var bubbleGlanceId: String? = null
    /**
     * The entry source. isNonCtaPeekTap matches it, getTabSource returns it for every tab, and the
     * add-shortcut check needs it non-null.
     */
    var fromSource: String? = null

    /** A deep link for the web tabs to open (DynamicWebFragment loads it unless it is the tab's own url). */
    val deepLinkUrl = MutableLiveData<String>()

    /** Whether the back button brought the user to the tab shown (its visit event reports "back_btn_redirect" once). */
    val backBtnRedirect = MutableLiveData(false)
    /**
     * A read-only view of backBtnRedirect, so observers cannot post to it.
     */
    val isBackBtnRedirect: LiveData<Boolean> get() = backBtnRedirect

    /** The source a tab was entered from: the one the screen was opened from. */
    fun getTabSource(tabId: String?): String? = fromSource
    /**
     * isLockscreenPeek treats both null and -1 as "no peek open"; any other value counts as an
     * open time.
     */
    var peekOpenTime: Long? = null

    /**
     * InteractionCallback replaces the whole content on each live update rather than appending to
     * it.
     */
    val interactionDataList = ArrayList<GlanceInteraction>()
    val bubbleStateInfoMap = MutableLiveData<Map<String, BubbleStateInfo>>()
    val persistedBubbleMap = LinkedHashMap<String, BubbleProperties?>()
    val unseenGlanceCount = MutableLiveData<Int>(0)

    /**
     * Built once on first access, so it keeps the bubbleGlanceId of that moment; assigning
     * bubbleGlanceId later does not change this source.
     */
    private val pageSourceLockscreen: PageSource.Lockscreen by lazy {
        PageSource.Lockscreen(bubbleGlanceId)
    }

    /**
     * Lazily creates the live-interaction callback with its back reference set to this view model.
     * onCleared nulls that reference, after which the callback ignores updates.
     */
    private val interactionCallback: WeakReference<InteractionCallback> by lazy {
        WeakReference(
            InteractionCallback().apply {
                viewModel = this@BubbleViewModel
            },
        )
    }

    /**
     * Starts true, so isPeekGlance and the add-shortcut check assume a lockscreen launch until a
     * caller sets it to false.
     */
    var isLaunchedFromLockscreen = true

    val liveInteractionData = MutableLiveData<GlanceAnalyticsInfo>()
    val acquireSource = MutableLiveData<String?>(null)
    /**
     * shareGlance reassigns this with an "LS" trigger before it shares, so the value depends on
     * whether a share has happened.
     */
    var pageSourceHomePage: PageSource = PageSource.withTrigger(PageSource.HIGHLIGHTS, "LS_UNLOCK")
    val pageSourceFalseSession: PageSource = PageSource.from("LS_FALSE_SESSION", null)

    // Default page source is the lockscreen one.
    private var pageSourceDomainSet: PageSource? = null
    /**
     * While nothing has been assigned, this falls back to the lockscreen source. Because the
     * setter only takes non-null values, it cannot return to that fallback once set.
     */
    var pageSourceDomain: PageSource
        get() = pageSourceDomainSet ?: pageSourceLockscreen
        set(value) {
            pageSourceDomainSet = value
        }

    // Track whether the user clicked on the mute nudge on the ls page when enabled
    var isMuteNudgeClicked = MuteNudgeState.START

    /**
     * Read once at construction; a later change of the feature flag is not seen by this instance.
     */
    val toShowMuteNudge: Boolean = featureRegistry.featureShowUnmuteNudgeEnabled.isEnabled()

    // Set initial state based on whether autoplay is enabled
    val currentAutoPlaySetting = MutableLiveData<Boolean>(
        if (featureRegistry.globalAutoplayFeature.isEnabled() && audioUtils.isAutoPlayAllowed()) {
            true
        } else {
            configStore.getUserAutoPlaySetting() ?: configStore.getDefaultAutoPlaySetting()
        },
    )

    val updateKeepScreenDialogView = MutableLiveData<Boolean>()
    val updateCountToOpenAndroidSettings = MutableLiveData<Boolean>()

    val isActivityVisible = MutableLiveData(true)

    val focusStateChange: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val updateRetryProperties = MutableLiveData<BubbleProperties>()
    val selectedCategoryName = MutableLiveData<String>()
    val viewabilityEvent = MutableLiveData<ViewabilityEvent>()
    val liveInteractionMeta = MutableLiveData<LiveInteractionMeta>()
    val updateAppOpenCount = MutableLiveData<Boolean>()
    val unHighlightCurrentBubbleBorder = MutableLiveData<Boolean>()
    val handleMultiKeepScreenOn = MutableLiveData<Boolean>()
    val shavingStateChange = MutableLiveData<Boolean>()
    val deActivateSponsoredBubble = MutableLiveData<Boolean>()
    val imagePreloadErrorState = MutableLiveData<String>()
    val stopBubbleInAppAudio = MutableLiveData<Boolean>()
    val disableSpacedBubbleViews = MutableLiveData(false)
    val handleRtlLayout = MutableLiveData<String>()

    /**
     * Reading this in the next initializer creates it during construction, so onGlanceStarted and
     * this delegate always hold one and the same LiveData.
     */
    private val _onGlanceStarted: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val onGlanceStarted: MutableLiveData<String> = _onGlanceStarted

    /**
     * Kept sorted by adScore descending, then bubbleScore descending, by both loadSponsored and
     * adjustAdScores. getNextSponsoredBubble stops at the first non-positive score and depends on
     * that order.
     */
    val sponsoredList = ArrayList<BubbleFeed.Page.BubbleData?>()
    /**
     * Sponsored bubbles outside the highlights list, by id. adjustAdScores rescores them as unseen
     * but never hands them out.
     */
    val sponsoredListMap = LinkedHashMap<String, BubbleProperties>()
    /**
     * Impression count and frequency cap per bubble id. getNextSponsoredBubble skips bubbles that
     * have no entry here, and adjustAdScores bumps the count of the seen one.
     */
    val sponsoredBeaconMap = LinkedHashMap<String, BubbleFrequencyInfo>()
    /**
     * Starts with no pages. addNewPages appends to its page list and getBubbleStateInfo searches
     * it.
     */
    var sponsoredHighlightsResponse = BubbleResponse(emptyList(), ArrayList<BubbleFeed.Page>())
    /**
     * Starts at -1, so a first seen sponsored bubble at position 0 passes the duplicate check in
     * adjustAdScores.
     */
    var currPeekPosition = -1
    val sponsoredContentMutex = Mutex()

    val updateAddShortcutBottomsheet = MutableLiveData<String>()
    val updateLongContentBottomsheet = MutableLiveData<String>()
    val updateAddToFavorites = MutableLiveData<String>()
    val updateRemoveFromFavorites = MutableLiveData<String>()

    val dataSaverYouTooltip: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showSwipeNudge: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showSwipeVideoNudge: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showGlanceSwipeUpNudge: MutableLiveData<GlanceSwipeUpNudge> by lazy { MutableLiveData<GlanceSwipeUpNudge>() }

    val showDislikeOptionsBelowCardView = MutableLiveData(true)

    /** Whether the bar's battery and data saver icons and their texts show (the screen's updateTabIconVisibility). */
    val batterySaverLiveData = MutableLiveData<Boolean>()
    val batterySaverTextVisible = MutableLiveData<Boolean>()
    val dataSaverLiveData = MutableLiveData<Boolean>()
    val dataSaverTextVisible = MutableLiveData<Boolean>()

    var carouselDislikeReasonRank: List<DislikeOptions> = ArrayList()
    var carouselRecommendedIconId: Int = -1

    val bubbleItems: CopyOnWriteArrayList<BubbleItem> = CopyOnWriteArrayList()
    val glanceFlags = ConcurrentHashMap<String, Boolean>()

    val showL2BackButton = MutableLiveData<Boolean>()
    /**
     * The same LiveData object as showL2BackButton under a second name, so a post to either one
     * reaches both observers.
     */
    val showL2BackButtonLiveData: MutableLiveData<Boolean> = showL2BackButton

    /**
     * Evaluated on the first loadSponsored call only; the config switch is not read again after
     * that.
     */
    private val isSponsoredEnabled: Boolean by lazy {
        contentConfigStore.isSponsoredGlancesEnabled()
    }

    /**
     * Computed once at construction from the configured slot list at index sponsoredSlotIndex (0
     * then). With slots [3, 7] the result is 3. An empty or missing list falls back to the
     * highlight interval converted to Int, so an interval of 6 gives 6.
     */
    var nextSponsoredGlanceSlot: Int =
        if (configStore.getSponsoredHighlightSlot() != null &&
            configStore.getSponsoredHighlightSlot().isNotEmpty() &&
            sponsoredSlotIndex < configStore.getSponsoredHighlightSlot().size
        ) {
            // The !! throws if the slot at that index is null.
            configStore.getSponsoredHighlightSlot()[sponsoredSlotIndex]!!
        } else {
            // The !! throws when neither a usable slot list nor an interval is configured.
            configStore.getSponsoredHighlightInterval()!!.toInt()
        }

    /**
     * Nullable, so callers may drop the tracker by setting this to null.
     */
    var gestureTracker: GestureTracker? = GestureTracker()

    val volumeLevelLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val lockscreenUpdateUi = MutableLiveData<Boolean>()
    val lockscreenAutoplayDialog = MutableLiveData(false)

    /**
     * Takes the first placement whose format is the native ad id and whose name matches
     * HL_HOME_HORZ, and returns that placement's first ad request position. It is 0 when there is
     * no config, no such placement or no position.
     */
    val mobileAdFirstReqPos: Int by lazy {
        contentConfigStore.mobileAdsConfig?.placements?.firstOrNull {
            it.format != null && AdFormat.Native.id == it.format &&
                AdPlacement.HL_HOME_HORZ.equalsTo(it.name)
        }?.requestConfig?.firstAdRequestPosition ?: 0
    }

    val unseenGlanceCountState = MutableStateFlow(0)

    /**
     * Read once at construction from the nudge delay feature, with 3 given to selectInt as its
     * default argument.
     */
    val nudgeDelay: Int = featureRegistry.nudgeDelayFeature.selectInt(3)

    // The highlights container's state (BubbleContainerFragment): the launch it was opened for, the
    // session's sources, the window focus, the feed's bubbles and the views' observed values.
    var glanceId: String? = null

    // What the feed's pages read (GlanceFragment and its pages).
    /** Whether the feed is muted: the pages' mute toggles write it, every page follows it. */
    val muteState = MutableLiveData<Boolean>(true)
    /**
     * A read-only view of muteState for the pages that only follow it.
     */
    val volumeState: LiveData<Boolean> get() = muteState

    /**
     * The CTA sheet's state (ActionDialogFragment): whether it shows, whether its page asked for the
     * Android bridges on a peek, whether it was left open when the screen went (with its load reported).
     */
    val ctaViewVisible = MutableLiveData(false)
    /**
     * A read-only view of ctaViewVisible.
     */
    val ctaState: LiveData<Boolean> get() = ctaViewVisible
    val loadAndroidJsOnPeek = MutableLiveData<Boolean>()
    /**
     * Set while the CTA sheet is up; goBack clears it.
     */
    var isDialogFragmentVisible = false
    var ctaLoadedReported = false

    /** Set once a page of the feed has started showing its glance (the CTA sheet then checks cookie consent). */
    val glanceStarted = MutableLiveData<Boolean>()

    /** The CTA sheet was left by its back key or cross: the feed shows again as after a back. */
    suspend fun onBackPressed() = withContext(Dispatchers.Main) { updateSource(BubbleSource.Back) }

    /** The CTA sheet has gone; the feed's page is on screen again. */
    fun goBack() {
        isDialogFragmentVisible = false
    }

    /** The UI config the pages ask (keyboard allowed, ...). */
    val uiConfig: AppPreferences get() = configStore as AppPreferences

    /** The state of the bubble the feed shows. */
    val bubbleState = BubbleState()

    /** Where each web page was scrolled to when it was left (one past the position), by glance. */
    private val savedPositions = HashMap<String, Int>()
    /**
     * getStartTime stores the time of its first call for each glance and returns that stored value
     * on every later call, so a page keeps its first start time.
     */
    private val startTimes = HashMap<String, Long>()

    /**
     * A later save for the same glance overwrites the earlier position.
     */
    fun savePosition(position: Int, glanceId: String) {
        savedPositions[glanceId] = position
    }

    fun getSavedPosition(glanceId: String): Int? = savedPositions[glanceId]

    /** Whether glanceId is the glance the feed was opened at (the peek's). */
    fun isLaunchedGlance(glanceId: String): Boolean = glanceId == this.glanceId

    /** When the page of glanceId was first shown in this feed. */
    fun getStartTime(glanceId: String): Long = startTimes.getOrPut(glanceId) { System.currentTimeMillis() }

    /** Whether the bubble is open full screen (expanded) or folded into the tray. */
    class BubbleState {
        /**
         * Starts expanded. isExpanded only reads this flag back.
         */
        var expanded = true
        fun isExpanded() = expanded
    }
    var peekSource: String? = null
    var eventId: Long = -1L
    /**
     * Exposes the injected network observer under this name.
     */
    val connectivity: NetworkStateObserver get() = networkStateObserver
    val windowFocus = MutableLiveData<Boolean>()
    val scrollToPosition = MutableLiveData<Int>()
    val liveCountData = MutableLiveData<Int>()
    val liveEvents = MutableLiveData<Int>()
    val rewardsEnabled = MutableStateFlow(false)
    val rewardCoins = MutableLiveData<Int>()
    val rewardEvents = MutableLiveData<String>()
    val payItems = MutableLiveData<List<String>>()
    val navigationEvent = MutableLiveData<String>()
    val privacyMode = MutableLiveData<Boolean>()
    val unseenBubbles = MutableLiveData<List<String>>()
    val feedUiFlag = MutableLiveData<Int?>()
    /** The feed the session pages, as the feed's events name it (null: the feed's mode). */
    val currentFeedSource = MutableLiveData<String?>()
    val profileButton = MutableLiveData<android.view.View?>()
    val isProfileEnabled: Boolean get() = featureRegistry.isProfileIconEnabled.isEnabled()
    val contentConfig = ContentConfig(isContentImaEnabled = false)
    /**
     * Starts as the no-op None, so init, resume and destroy do nothing until another manager is
     * assigned.
     */
    var imaAdManager: ImaAdManager = ImaAdManager.None
    val autoplaySettings = AutoplaySettings()
    var exitSource: BubbleSource? = null
    var pendingExitSource: BubbleSource? = null
    var isSessionEnded = false
    var currentPageIndex = 0
    /**
     * Replaced by the first updateSource call; currentSource returns it while source is null.
     */
    var initialSource: BubbleSource = BubbleSource.from(null, null)
    /**
     * Null until the first updateSource or replaceSource call.
     */
    private var source: BubbleSource? = null
    val bubbleData = BubbleData()
    /**
     * Always mirrors currentBubbleId, including null.
     */
    val subjectId: String? get() = currentBubbleId

    /** The content config's switches the container reads: in-content IMA ads (no IMA SDK here: off). */
    class ContentConfig(val isContentImaEnabled: Boolean)

    /** The feed's in-content video ads (IMA); None while no IMA SDK is set up. */
    interface ImaAdManager {
        fun init()
        fun resume()
        fun destroy()

        object None : ImaAdManager {
            override fun init() = Unit
            override fun resume() = Unit
            override fun destroy() = Unit
        }
    }

    /** Autoplay is suppressed while the user's autoplay setting is off (null: not known yet). */
    inner class AutoplaySettings {
        /**
         * Null while the autoplay setting has no value; otherwise its negation, so a true setting
         * gives false.
         */
        fun isSuppressed(): Boolean? = currentAutoPlaySetting.value?.not()
    }

    /** The bubbles the feed pages through, in their order. */
    class BubbleData {
        /**
         * A copy-on-write list: each iterator sees a snapshot, so writes made during iteration do
         * not throw ConcurrentModificationException.
         */
        val bubbles: MutableList<BubbleItem> = CopyOnWriteArrayList()
    }

    /** The session's source: the first one set is the session's initial source. */
    fun updateSource(newSource: BubbleSource) {
        // Example: updateSource(A) and then updateSource(B) leave initialSource at A and source at
        // B.
        if (source == null) initialSource = newSource
        source = newSource
    }

    /**
     * Unlike updateSource, this never touches initialSource, even on the first call.
     */
    fun replaceSource(newSource: BubbleSource) {
        source = newSource
    }

    /**
     * Falls back to initialSource until a source has been set.
     */
    fun currentSource(): BubbleSource = source ?: initialSource

    /**
     * Starts both jobs at once: a one-off read on ioContext and a collector on viewModelScope's
     * own dispatcher. This code does not fix the order in which their posts arrive.
     */
    init {
        fetchUnseenGlanceCount()
        observeUnseenGlanceCount()
    }

    private fun fetchUnseenGlanceCount() {
        // Launched in viewModelScope, so the read is cancelled if the view model is cleared first.
        viewModelScope.launch(ioContext) {
            val count = contentApi.getUnseenGlanceCount()
            unseenGlanceCount.postValue(count)
        }
    }

    private fun observeUnseenGlanceCount() {
        viewModelScope.launch {
            // Keeps collecting until viewModelScope is cancelled when the view model is cleared,
            // posting each new count.
            contentApi.observeUnseenGlanceCount()
                .collect { count ->
                    unseenGlanceCount.postValue(count)
                }
        }
    }

    /** Posts the first 64 characters of a database error message. */
    fun onDatabaseError(e: SQLiteException) {
        // A message-less exception posts nothing.
        val message = e.message ?: return
        // A 100-character message is cut to its first 64 characters; a 10-character message is
        // posted whole.
        imagePreloadErrorState.postValue(message.substring(0, message.length.coerceAtMost(64)))
    }

    fun getImpressionId(glanceId: String?): String {
        // Returns an empty string when the id is null or analytics has no impression id for it.
        return glanceId?.let { analytics.getImpressionId(it) } ?: ""
    }

    /**
     * All gates must pass: the feature is on, no home shortcut exists and the swipe nudge is done.
     * The lockscreen summary skip must not apply, dismissals plus shows must be under the total
     * cap, shows must be under the shown cap, and the tap count must be a non-zero multiple of the
     * interval. With an interval of 5, taps 5 and 10 pass and 7 fails. A tap count of 0 never
     * passes.
     */
    suspend fun shouldShowAddShortcutBottomsheet(tapcount: Int, glance: BubbleGlance): Boolean {
        return withContext(ioContext) {
            if (featureRegistry.addShortcutBottomsheetFeature.isEnabled() &&
                !configStore.isHomeShortcutAdded() &&
                configStore.isSwipeNudgeCompleted()
            ) {
                val peek = glance.peek
                // A lockscreen launch with a known source whose peek skips its summary never gets
                // the sheet.
                if (!(isLaunchedFromLockscreen && fromSource != null && canSkipSummary(peek))) {
                    if (configStore.getAddShortcutDismissCount() + configStore.getAddShortcutShownCount() <
                        featureRegistry.addShortcutMaxTotalCountFeature.selectInt(0) &&
                        configStore.getAddShortcutShownCount() <
                        featureRegistry.addShortcutMaxShownCountFeature.selectInt(0) &&
                        tapcount != 0 &&
                        tapcount % featureRegistry.addShortcutTapIntervalFeature.selectInt(1000) == 0
                    ) {
                        return@withContext true
                    }
                }
            }
            // Any failed gate ends here.
            false
        }
    }

    fun getPageSource(): PageSource {
        // currentPageSource wins. Otherwise pageSourceDomain applies, which is the lockscreen
        // source until one is set.
        return currentPageSource ?: pageSourceDomain
    }

    suspend fun unlikeGlance(glanceId: String?) {
        withContext(ioContext) {
            // The local like state changes first; syncInteractions then runs on the same IO
            // context.
            contentApi.updateLikeState(glanceId, false)
            sendInteractionsData()
        }
    }

    fun getExtraDurationForPeek(glanceId: String): Long {
        // Only the glance the feed was opened at gets the configured extra duration; every other
        // glance gets 0.
        return if (glanceId == bubbleGlanceId) configStore.getExtraDurationForPeek().toLong() else 0L
    }

    fun updateNudgeCompleted(nudgeId: Int?) {
        viewModelScope.launch(ioContext) {
            userNudgeHandler.markNudgeCompleted(nudgeId)
        }
    }

    fun updateNudgePageNumber(nudgeId: Int?) {
        viewModelScope.launch(ioContext) {
            // Always records page 2 for the nudge.
            userNudgeHandler.updateNudgePageNumber(nudgeId, 2)
        }
    }

    /**
     * Returns the peek image, falling back to the story image and then the background image.
     * Local assets are only looked up when [useLocalAssets] is set.
     */
    suspend fun getGlanceImage(bubbleId: String?, glance: BubbleGlance, useLocalAssets: Boolean): String? {
        // Asks for the local asset only when useLocalAssets is set and the image has an id. A
        // missing local asset falls back to a non-blank remote url, and a blank url counts as
        // none.
        val peekImageUri = (if (useLocalAssets) glance.peekImage?.id?.let { getAssetUriById(it) }?.toString() else null)
            ?: glance.peekImage?.url?.takeIf { !it.isBlank() }
        val storyImageUri = (if (useLocalAssets) glance.storyImage?.id?.let { getAssetUriById(it) }?.toString() else null)
            ?: glance.storyImage?.url?.takeIf { !it.isBlank() }
        (peekImageUri ?: storyImageUri)?.let { return it }
        return getBackgroundImageLocalUri(glance, bubbleId)?.toString()
    }

    private suspend fun getBackgroundImageLocalUri(glance: BubbleGlance, bubbleId: String?): Uri? {
        return withContext(ioContext) {
            // The background lookup needs both the bubble id, which may be null, and the glance
            // id.
            contentApi.getBackgroundImageUri(bubbleId, glance.glanceId)
        }
    }

    fun updateNudgeRenderCountAndTime(nudgeId: Int?) {
        viewModelScope.launch(ioContext) {
            userNudgeHandler.updateNudgeRenderCountAndTime(nudgeId)
        }
    }

    suspend fun getImageDownloadUri(url: String?): Uri? {
        return withContext(ioContext) {
            contentApi.getImageDownloadUri(url, 128)
        }
    }

    fun updateSessionType(sessionType: SessionMode) {
        // Reports the session mode's type to the feature registry as the global nudge session
        // event.
        featureRegistry.applyEvent("glance.global.nudge.session.valid", FeatureOptionsKt.toIntOption(sessionType.type))
    }

    suspend fun getImageLocalUri(url: String?): Uri? {
        return withContext(ioContext) {
            contentApi.getImageLocalUri(url, 128)
        }
    }

    fun replaceMacros(glanceId: String, url: String): String {
        val result = BeaconMacroReplacer.replaceMacros(getBeaconMacroData(glanceId), url)
        Logger.debug("Url with macros replaced for glanceId $glanceId - $result")
        // The !! throws a NullPointerException if the replacer returns null.
        return result!!
    }

    fun getAnalyticsExtras(
        glance: BubbleGlance,
        adType: String?,
        context: Context?,
        vararg extras: Pair<String, String>?,
    ): String {
        // Builds a JSON extras string: ad fields when an ad type is given, the peek's summary and
        // unlock flags, the unlock destinations, and then the caller's pairs.
        val json = JsonObject()
        if (adType != null) {
            json.addProperty("ad_opp", 1)
            json.addProperty("type", adType)
        }
        val peek = glance.peek
        // Type 1 reads the article peek and type 4 the native video peek; any other type adds no
        // peek fields.
        when (peek.type) {
            1 -> {
                json.addProperty("skip_summary", peek.articlePeek?.canSkipSummary)
                json.addProperty("swipe_skip_summary", peek.articlePeek?.canSwipeSkipSummary)
                json.addProperty("should_unlock", peek.articlePeek?.cta?.openUrlCta?.shouldUnlock)
                json.addProperty("peek_unlock", peek.articlePeek?.shouldUnlockOnPeek)
                // The double negation keeps the url only while the keyguard is locked, so the
                // unlock-success action is added only on a locked screen.
                peek.articlePeek?.cta?.openUrlCta?.url
                    ?.takeUnless { !AccessibilityUtil.isKeyguardLocked(context?.applicationContext) }
                    ?.let { addUnlockSuccessAction(it, canSkipSummary(peek), json) }
            }

            4 -> {
                json.addProperty("skip_summary", peek.nativeVideoPeek?.canSkipSummary)
                json.addProperty("swipe_skip_summary", peek.nativeVideoPeek?.canSwipeSkipSummary)
                json.addProperty("should_unlock", peek.nativeVideoPeek?.cta?.openUrlCta?.shouldUnlock)
                json.addProperty("peek_unlock", peek.nativeVideoPeek?.shouldUnlockOnPeek)
                peek.nativeVideoPeek?.cta?.openUrlCta?.url
                    ?.takeUnless { !AccessibilityUtil.isKeyguardLocked(context?.applicationContext) }
                    ?.let { addUnlockSuccessAction(it, canSkipSummary(peek), json) }
            }
        }
        // The opposite case: the back-press destination is added only when the keyguard is not
        // locked.
        if (!AccessibilityUtil.isKeyguardLocked(context?.applicationContext)) {
            json.addProperty("action_on_unlock_back", glance.backPressDestination)
        }
        // Null pairs are skipped. A pair whose key is already present replaces the earlier value,
        // because JsonObject keeps one value per key.
        for (pair in extras) {
            if (pair != null) {
                json.addProperty(pair.first, pair.second)
            }
        }
        return JsonSerializer.toJson(json, true)
    }

    fun getBeaconMacroData(glanceId: String): BeaconData {
        // Defaults come from the populator first, then the glance and impression ids overwrite
        // their fields. A missing impression id becomes an empty string.
        val builder = BeaconData.Builder()
        BeaconDataPopulator.populateBeacon(builder)
        val data = builder.data
        data.glanceId = glanceId
        data.impressionId = analytics.getImpressionId(glanceId) ?: ""
        return data
    }

    /**
     * Each collection runs this block again, but the handler is queried only while the cache is
     * empty. When the handler has no nudge, the global peek count is adjusted and null is emitted.
     */
    fun getNextGlobalNudge(): Flow<NudgeItem?> = flow {
        if (cachedNudgeItem == null) {
            Logger.info("GlobalNudge : getNextGlobalNudge > cachedNudgeItem is null fetch new data from DB")
            cachedNudgeItem = withContext(ioContext) {
                userNudgeHandler.getNextGlobalNudge()
            }
            if (cachedNudgeItem == null) {
                updateGlobalNudgePeekCount()
            }
        }
        Logger.info("GlobalNudge : getNextGlobalNudge ${cachedNudgeItem != null}")
        emit(cachedNudgeItem)
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the first sponsored bubble that is under its frequency cap and matches the network type.
     * The list is sorted by ad score, so a non-positive score ends the search.
     */
    fun getNextSponsoredBubble(networkType: Int): BubbleFeed.Page.BubbleData? {
        // Example on the sorted list: A (0.5, at its cap), B (0.3, network mask 0b01 against 0b10)
        // and C (0.2, allowed) returns C. Entries without properties or without beacon info are
        // skipped, and the first score of 0 or below stops the search.
        for (bubbleData in sponsoredList) {
            val properties = bubbleData?.properties ?: continue
            if (properties.adScore <= 0f) {
                return null
            }
            if (properties.adScore > 0f) {
                val info = sponsoredBeaconMap[properties.id] ?: continue
                val shownCount = info.impressionCount
                val frequencyCap = info.frequencyCap
                // The cap applies only when both the impression count and the cap are known; a
                // missing value leaves the bubble eligible.
                if ((shownCount != null && frequencyCap != null && shownCount >= frequencyCap) ||
                    (properties.bubbleNetworkType and networkType) == 0
                ) {
                    continue
                }
                return bubbleData
            }
        }
        return null
    }

    fun getGlobalNudgeSessionType(): Int {
        // Passes the VALID session mode's type as selectInt's default argument.
        val sessionType = featureRegistry.globalNudgeSessionType.selectInt(SessionMode.VALID.type)
        Logger.info("GlobalNudge : SessionType= $sessionType currentPagePosition= $currentPagePosition")
        return sessionType
    }

    fun incrementSponsoredBackgroundIndex(glanceId: String) {
        viewModelScope.launch(ioContext) {
            store.incrementSponsoredBackgroundIndex(glanceId)
        }
    }

    /**
     * Uses Dispatchers.IO directly rather than the injected ioContext.
     */
    internal suspend fun isAnyNudgeVisible(): Boolean {
        var isVisible = false
        withContext(Dispatchers.IO) {
            isVisible = userNudgeHandler.isAnyNudgeVisible()
        }
        return isVisible
    }

    /**
     * Parses the serialized default value of the keep-screen-on flag on every call.
     */
    fun getKeepScreenOnCfg(): KeepScreenOnCfg {
        return KeepScreenOnCfg.Defaults.fromSerializedConfig(
            featureRegistry.isKeepScreenOnEnabled.defaultValue,
        )
    }

    fun shouldDisableKeepScreenOnDialog(): Boolean {
        Logger.debug(
            "KeepScreenOn : disableKeepScreenOnDialog keepScreenOnAcknowledgeCount = " +
                configStore.getKeepScreenOnAcknowledgeCount(),
        )
        // With the feature on, an acknowledge count of 2 or more disables the dialog. This is the
        // complement of shouldShowKeepScreenOnDialog, and with the feature off both checks return
        // false.
        return getKeepScreenOnCfg().enabled == true && configStore.getKeepScreenOnAcknowledgeCount() >= 2
    }

    fun shouldShowKeepScreenOnDialog(): Boolean {
        // Example: a count of 1 shows the dialog, while a count of 2 switches it to the disabled
        // state instead.
        return getKeepScreenOnCfg().enabled == true && configStore.getKeepScreenOnAcknowledgeCount() < 2
    }

    suspend fun isLikedGlance(glanceId: String?): Boolean {
        return withContext(ioContext) {
            contentApi.isGlanceLiked(glanceId)
        }
    }

    val isAdShavingEnabled: Boolean
        get() = featureRegistry.adShavingFeature.isEnabled()

    fun isPeekGlance(glanceId: String): Boolean {
        // True only on a lockscreen launch for the glance the feed was opened at.
        return isLaunchedFromLockscreen && glanceId == bubbleGlanceId
    }

    /** True when the peek was opened by a tap that was not on the CTA, title or subtext. */
    fun isNonCtaPeekTap(): Boolean {
        // A null fromSource gives false, because each "== false" comparison then fails. The
        // ignoreCase checks reject "LS_TITLE", but contains("cta") is case-sensitive, so a source
        // with "CTA" in upper case still counts as a non-CTA tap.
        return fromSource?.contains("cta") == false &&
            fromSource?.equals("ls_title", ignoreCase = true) == false &&
            fromSource?.equals("ls_subtext", ignoreCase = true) == false
    }

    fun isValidSessionCounter(count: Int): Boolean {
        // Example: a counter of 3 is valid for counts 0 to 2 and invalid for 3.
        val counter = featureRegistry.globalNudgePeekCount.selectInt(0)
        Logger.info("GlobalNudge : isValidSessionCounter $counter")
        return counter > count
    }

    suspend fun likeGlance(glanceId: String?) {
        withContext(ioContext) {
            contentApi.updateLikeState(glanceId, true)
            sendInteractionsData()
        }
    }

    /**
     * Clears the list on the main dispatcher before anything else, so a disabled feature still
     * leaves it empty. Both store reads run concurrently with async and are awaited inside this
     * withContext block. The return value is the caller's peek properties, or the first highlights
     * bubble when it is a peek bubble, the peek glance is known, the caller passed none and the
     * feed is offline.
     */
    suspend fun loadSponsored(peekBubbleProperties: BubbleProperties?, onlineFeed: Boolean): BubbleProperties? {
        return withContext(ioContext) {
            withContext(Dispatchers.Main) { sponsoredList.clear() }
            var properties = peekBubbleProperties
            if (!isSponsoredEnabled) {
                return@withContext null
            }
            val highlightsSponsored = async { store.getHighlightsSponsoredContent() }
            val allSponsored = async { store.getAllSponsoredContent() }
            val content = highlightsSponsored.await()
            val allContent: Map<String, BubbleProperties> = allSponsored.await()
            val highlightsBubbles = content.highlightsBubbles
            if (bubbleGlanceId != null && properties == null && highlightsBubbles.isNotEmpty() &&
                highlightsBubbles.first().isPeekBubble && !onlineFeed
            ) {
                properties = highlightsBubbles.first()
            }
            // All writes to the sponsored collections happen on the main dispatcher, the same way
            // adjustAdScores touches them.
            withContext(Dispatchers.Main) {
                initSponsoredContent(highlightsBubbles, allContent)
                // Cleared first so that caps and counts from an earlier load do not survive for
                // bubbles that are gone.
                sponsoredBeaconMap.clear()
                sponsoredBeaconMap.putAll(content.frequencyInfo)
                // compareByDescending puts entries with null scores after all non-null ones,
                // because compareValues treats null as the smallest value.
                val sorted = sponsoredList.sortedWith(
                    compareByDescending<BubbleFeed.Page.BubbleData?> { it?.properties?.adScore }
                        .thenByDescending { it?.properties?.bubbleScore },
                )
                sponsoredList.clear()
                sponsoredList.addAll(sorted)
            }
            properties
        }
    }

    /**
     * sponsoredListMap is not cleared here, so ids from earlier loads stay unless a highlights
     * bubble with the same id removes them. sponsoredList is appended to, and relies on
     * loadSponsored having cleared it.
     */
    private fun initSponsoredContent(
        highlightsBubbles: List<BubbleProperties>,
        allContent: Map<String, BubbleProperties>,
    ) {
        Logger.debug(
            "initSponsoredContent: #highLightsBubbles=${highlightsBubbles.size}, #allContent=${allContent.size}",
        )
        sponsoredListMap.putAll(allContent)
        for (bubble in highlightsBubbles) {
            sponsoredListMap.remove(bubble.id)
        }
        sponsoredList.addAll(highlightsBubbles.map { BubbleFeed.Page.BubbleData(it) })
    }

    fun sendUnmuteNudgeEngagementEvent(type: String?) {
        analytics.sendUnmuteNudgeEngagementEvent(type, currentGlanceId, currentBubbleId)
    }

    override fun onCleared() {
        // After this the callback drops any further live updates instead of writing into a cleared
        // view model.
        interactionCallback.get()?.viewModel = null
    }

    fun maySendTabDeepLinkFailedEvent(position: Int, context: Context?) {
        // GlobalScope lets the event outlive the view model.
        GlobalScope.launch(ioContext) {
            GlobalAnalytics.sendTabDeepLinkFailedEvent("glance://dynamicweb", "dynamicweb", position)
        }
    }

    /**
     * Null properties return at once without launching anything.
     */
    fun maybeRemoveBubble(properties: BubbleProperties?, glances: List<BubbleGlance>?) {
        if (properties == null) {
            return
        }
        viewModelScope.launch(ioContext) {
            store.maybeRemoveBubble(properties, glances)
        }
    }

    fun sendGmaAdEvent(
        adUnitId: String?,
        event: String?,
        responseInfo: String?,
        adId: String?,
        gmaScore: Float?,
        glanceScore: Float?,
        state: String?,
        position: Int,
        sponsoredCount: Int?,
    ) {
        // Short keys: id, gma, gl, st, pos and spCount; null values go into the bundle as they
        // are.
        val extras = bundleOf(
            *arrayOf<Pair<String, Any?>>(
                Pair("id", adId),
                Pair("gma", gmaScore),
                Pair("gl", glanceScore),
                Pair("st", state),
                Pair("pos", position),
                Pair("spCount", sponsoredCount),
            ),
        )
        val placement = AdPlacement.HL_HOME_HORZ
        // Example: on page 4 the next ad is requested for position 5.
        val nextPosition = currentPagePosition + 1
        gmaNativeAdManager.adEventReporter.sendAdEvent(
            adUnitId,
            AdFormat.Native,
            event,
            placement.name,
            AdSource.GMA,
            responseInfo,
            extras,
        )
        val loader = gmaNativeAdManager.adLoaders[placement]
        // Only a "mediation_win" event touches the loader. The pending ad goes into the cache
        // under its own id, the pending slot is emptied, and the next request is made.
        if (loader != null && event == "mediation_win") {
            // The winning ad is kept in the cache before the next request is made.
            val pendingAd = loader.pendingAd
            if (pendingAd != null) {
                val pendingAdId = pendingAd.adId
                Logger.debug("adding $pendingAdId to cache")
                loader.cachedAds[pendingAdId] = pendingAd
            }
            loader.pendingAd = null
            loader.requestAd("mediation_win", nextPosition)
        }
    }

    fun addUnlockSuccessAction(url: String, canSkipSummary: Boolean, json: JsonObject) {
        // A url starting with "glance" is always "end_destination", even when the Chrome flag is
        // set. An http url gives "chrome_disabled" only when the flag is on and the summary can be
        // skipped; otherwise it gives "home_tab".
        val action = if (url.startsWith("glance")) {
            "end_destination"
        } else if (featureRegistry.isChromeBrowserDisabled.isEnabled() && canSkipSummary) {
            "chrome_disabled"
        } else {
            "home_tab"
        }
        json.addProperty("action_on_unlock_success", action)
    }

    /**
     * Emits one snapshot per collection; the flow does not follow later store changes.
     */
    fun observeGlancesForBubble(properties: BubbleProperties?): Flow<List<BubbleGlance>> = flow {
        emit(store.getGlancesForBubble(properties))
    }

    fun sendDisabledCtaTapCount(bubbleGlance: BubbleGlance) {
        try {
            // Exceptions from the counter are logged and swallowed.
            if (isAdShavingEnabled) {
                analytics.disabledCtaTapCount(bubbleGlance.glanceId)
            }
        } catch (e: Exception) {
            Logger.info("Got exception while adding disabled cta tap count")
        }
    }

    fun observeHighlightsContent(bubbles: List<BubbleProperties>): Flow<List<BubbleProperties>> = flow {
        emit(store.getHighlightsContent(bubbles))
    }

    fun addHighInterestGlance(interactionCount: Int, glanceId: String) {
        GlobalScope.launch(ioContext) {
            contentApi.addHighInterestGlance(glanceId, interactionCount)
        }
    }

    suspend fun onActionBottomSheetBackPress() {
        withContext(ioContext) {
            // The config comes from the serialized default value of the L2 back button flag,
            // parsed on each call.
            val config = L2ScreenBackBtnConfig.Defaults.fromSerializedConfig(
                featureRegistry.l2ScreenBackBtnCfg.defaultValue,
            )
            if (isL2Screen && config.enabled) {
                val categoryIds = contentApi.getCategoriesForGlance(currentGlanceId).map { it.id }
                // A single shared category id is enough; only a true value is ever posted.
                if (categoryIds.any { config.categoryIds.contains(it) }) {
                    showL2BackButton.postValue(true)
                }
            }
        }
    }

    /**
     * Example: [P1, Exit, End] plus [P2] becomes [P1, Exit, End, P2], then [P1, Exit, P2], then
     * [P1, P2, Exit]. It ends as [P1, P2, Exit, End] when showEndOfFeed is set. The end marker is
     * never duplicated.
     */
    fun addNewPages(pages: List<BubbleFeed.Page>) {
        sponsoredHighlightsResponse.highLightsBubble.addAll(pages)
        sponsoredHighlightsResponse.highLightsBubble.removeIf { it is BubbleFeed.Page.EndOfFeed }
        // The exit screen always moves to the end of the list.
        if (sponsoredHighlightsResponse.highLightsBubble.removeIf { it is BubbleFeed.Page.ExitScreen }) {
            sponsoredHighlightsResponse.highLightsBubble.add(BubbleFeed.Page.ExitScreen)
        }
        if (showEndOfFeed) {
            sponsoredHighlightsResponse.highLightsBubble.add(BubbleFeed.Page.EndOfFeed)
        }
    }

    fun removeOldNudgeData(api: ConfigApi) {
        viewModelScope.launch(ioContext) {
            api.removeOldNudgeData()
        }
    }

    /**
     * Counts the impression first, even for a duplicate, and only when the bubble has beacon info.
     * A seen bubble at or before currPeekPosition stops there. Otherwise every listed bubble is
     * rescored, with the seen one penalised; the map's bubbles are rescored as unseen, the list is
     * re-sorted, and the peek position moves forward. A null seenBubble always rescores, so every
     * bubble gains.
     */
    fun adjustAdScores(seenBubble: BubbleProperties?) {
        val seenId = seenBubble?.id
        if (seenId != null) {
            val shownCount = sponsoredBeaconMap[seenId]?.impressionCount
            // A missing count counts as 0, so the first impression sets it to 1.
            val newCount = (shownCount ?: 0) + 1
            sponsoredBeaconMap[seenId]?.impressionCount = newCount
        }
        if (seenBubble != null && currentPagePosition <= currPeekPosition) {
            Logger.debug("duplicate impression, ignoring adjusting adScore")
        } else {
            Logger.debug("adjustAdScores, seenBubble=$seenBubble")
            for (bubbleData in sponsoredList) {
                val properties = bubbleData?.properties ?: continue
                properties.adScore = calculateAdScore(properties, properties.id == seenBubble?.id)
            }
            for ((key, value) in sponsoredListMap) {
                value.adScore = calculateAdScore(value, false)
                sponsoredListMap[key] = value
            }
            val sorted = sponsoredList.sortedWith(
                compareByDescending<BubbleFeed.Page.BubbleData?> { it?.properties?.adScore }
                    .thenByDescending { it?.properties?.bubbleScore },
            )
            sponsoredList.clear()
            sponsoredList.addAll(sorted)
            if (seenBubble != null) {
                currPeekPosition = currentPagePosition
            }
            // Only logs the new scores, on the IO dispatcher.
            viewModelScope.launch(Dispatchers.IO) {
                for (bubbleData in sponsoredList) {
                    Logger.debug("adScore ${bubbleData?.properties?.id}=${bubbleData?.properties?.adScore}")
                }
            }
        }
    }

    /**
     * A positive global frequency resets the counter to that frequency. Otherwise the counter
     * drops by one, a negative counter is clamped to 0, and 0 stays 0. Example: frequency 0 with a
     * count of 3 gives 2.
     */
    fun updateGlobalNudgePeekCount() {
        val cfg = GlobalNudgeCfg.Defaults.fromSerializedConfig(
            featureRegistry.isGlobalNudgeEnabled.defaultValue,
        )
        if (cfg.globalFrequency > 0) {
            Logger.info("GlobalNudge : removingCurrentPeekCount1=${cfg.globalFrequency}")
            featureRegistry.applyEvent("glance.global.nudge.peek.count", FeatureOptionsKt.toIntOption(cfg.globalFrequency))
        } else {
            Logger.info("GlobalNudge : removingCurrentPeekCount2=${cfg.globalFrequency}")
            val peekCount = featureRegistry.globalNudgePeekCount.selectInt(0)
            if (peekCount >= 1) {
                featureRegistry.applyEvent("glance.global.nudge.peek.count", FeatureOptionsKt.toIntOption(peekCount - 1))
            } else if (peekCount < 0) {
                featureRegistry.applyEvent("glance.global.nudge.peek.count", FeatureOptionsKt.toIntOption(0))
            }
        }
    }

    fun postAnalyticsInfo(glanceId: String?) {
        // The session id comes from currentGlanceId, not from the glanceId argument.
        val sessionId = analytics.getSessionId(currentGlanceId)
        val impressionId = if (glanceId != null) analytics.getImpressionId(glanceId) else null
        // Lockscreen peeks report "LS". If currentPageSource is set, getPageSource returns it, so
        // its value is reported. Otherwise the domain source's value is compared with null, which
        // gives "Home" unless that value is itself null.
        val source = if (glanceId != null && isLockscreenPeek(glanceId)) {
            "LS"
        } else if (getPageSource().value == currentPageSource?.value) {
            getPageSource().value
        } else {
            "Home"
        }
        val activitySessionId = analytics.getActivitySessionId()
        // Uses setValue, which LiveData allows only on the main thread.
        liveInteractionData.value = GlanceAnalyticsInfo(glanceId, impressionId, source, sessionId, activitySessionId)
    }

    fun saveAgeNudgeData(api: ConfigApi, age: String?) {
        viewModelScope.launch(ioContext) {
            api.setAgeData(age)
        }
    }

    fun saveGenderNudgeData(api: ConfigApi, gender: String?) {
        viewModelScope.launch(ioContext) {
            api.setGenderData(gender)
        }
    }

    fun isAtFirstPage(): Boolean {
        // True only on page 0 before any nudge or scroll.
        return currentPagePosition == 0 && !isNudgeShown && !hasUserScrolled
    }

    fun sendActivityPerfEvent(startTime: Long, endTime: Long, duration: Long) {
        GlobalScope.launch(ioContext) {
            GlobalAnalytics.sendActivityPerfEvent("BubblesA", startTime, endTime, duration)
        }
    }

    fun sendAgeData() {
        viewModelScope.launch(ioContext) {
            contentApi.updateAgeData()
        }
    }

    suspend fun canShowBatterySaverIcon(): Boolean {
        return withContext(ioContext) {
            batterySaverUtils.isBatterySaverIconEnabled()
        }
    }

    fun sendBatterySaverEngagementEvent(): Job {
        return GlobalScope.launch(ioContext) {
            GlobalAnalytics.sendBatterySaverEngagementEvent("tooltip_shown", "highlights")
        }
    }

    suspend fun canShowDataSaverIcon(): Boolean {
        return withContext(ioContext) {
            featureRegistry.featureDataSaverEnabled.isEnabled() && featureRegistry.dataSaverIconFeature.isEnabled()
        }
    }

    fun sendBubbleRetrievalFailureEvent(context: Context?, bundle: Bundle?) {
        GlobalScope.launch(ioContext) {
            GlobalAnalytics.sendBubbleRetrievalFailureEvent(bundle)
        }
    }

    /** Updates the swipe nudge completion flag and tells whether the swipe nudge can still be shown. */
    fun canShowSwipeNudge(): Boolean {
        // 10 and 4 are the defaults passed to selectInt; a missing shown count counts as 0.
        val maxShownCount = featureRegistry.swipeNudgeMaxShownCountFeature.selectInt(10)
        val maxSwipeCount = featureRegistry.swipeNudgeMaxSwipeCountFeature.selectInt(4)
        val canShow = (configStore.getSwipeNudgeShownCount() ?: 0) < maxShownCount &&
            configStore.getUserSwipedCount().toInt() < maxSwipeCount
        // Writes only when the stored flag differs. Example: 10 shows against a maximum of 10 give
        // canShow false, so the flag is set to completed.
        if (configStore.isSwipeNudgeCompleted() != !canShow) {
            configStore.setSwipeNudgeCompleted(!canShow)
        }
        return canShow
    }

    fun sendGenderData() {
        viewModelScope.launch(ioContext) {
            contentApi.updateGenderData()
        }
    }

    fun canSkipSummary(peek: Peek): Boolean {
        // A non-CTA tap uses the swipe flag and any other tap the plain flag. Example: an article
        // peek with canSkipSummary true but canSwipeSkipSummary false returns false for a non-CTA
        // tap. Other peek types return false.
        return when (peek.type) {
            1 -> if (isNonCtaPeekTap()) {
                peek.articlePeek?.canSwipeSkipSummary == true
            } else {
                peek.articlePeek?.canSkipSummary == true
            }

            4 -> if (isNonCtaPeekTap()) {
                peek.nativeVideoPeek?.canSwipeSkipSummary == true
            } else {
                peek.nativeVideoPeek?.canSkipSummary == true
            }

            else -> false
        }
    }

    fun sendSDKEventWithBundle(bundle: Bundle?, eventName: String?) {
        try {
            // The try only covers launching; an exception inside the coroutine is not caught here.
            viewModelScope.launch(ioContext) {
                analytics.sendEvent(eventName, bundle)
            }
        } catch (e: Exception) {
            Logger.info("Got exception inside sendGlobalNudgeFailureEvent")
        }
    }

    fun cleanupDislikeGlances() {
        // GlobalScope with no dispatcher given runs on Dispatchers.Default.
        GlobalScope.launch {
            contentApi.cleanupDislikedGlances()
        }
    }

    suspend fun sendInteractionsData() {
        withContext(ioContext) {
            contentApi.syncInteractions()
        }
    }

    suspend fun deleteInvalidNudge(nudgeId: Int?) {
        return withContext(ioContext) {
            userNudgeHandler.deleteNudge(nudgeId)
        }
    }

    fun showPlayStoreDialog(playStoreUseCaseType: PlayStoreDialogUseCaseType) {
        // A no-op while no listener is set.
        onPlayStoreDialogRequested?.invoke(playStoreUseCaseType)
    }

    fun notifyNudgeVisibility(isVisible: Boolean) {
        onNudgeVisibilityChanged?.invoke(isVisible)
    }

    fun sendSDKFailureUnknownPeekEvent(deviceNetworkType: DeviceNetworkType, glanceId: String) {
        viewModelScope.launch(ioContext) {
            GlobalAnalytics.sendSdkFailureEvent("unsupported_peek_type", deviceNetworkType, glanceId)
        }
    }

    suspend fun getAssetUriById(assetId: String?): Uri? {
        return withContext(ioContext) {
            contentApi.getAssetUri(assetId)
        }
    }

    suspend fun setHomeScreenWallpaper(glanceId: String?, attribution: Attribution?) {
        // When no asset uri comes back, the method returns without calling the helper. With a uri,
        // the !! on glanceId or attribution throws a NullPointerException if either is null.
        val uri = withContext(ioContext) {
            contentApi.getGlanceAssetUri(1, glanceId)
        } ?: return
        userActionHelper.setHomeScreenWallpaper(glanceId!!, attribution!!, uri)
    }

    /** Provides an empty [BitSet] state if the bubbleId is not found. */
    fun getBubbleStateInfo(id: String?): BubbleStateInfo {
        // Takes the first page with a matching id; no match or no seen info gives an empty BitSet.
        val bubbleProperties = sponsoredHighlightsResponse.highLightsBubble.firstOrNull {
            it.properties.id == id
        }?.properties
        return BubbleStateInfo(bubbleProperties?.seenGlancesInfo ?: BitSet(0))
    }

    suspend fun shareGlance(glanceId: String?, shareUrl: String?, appPackageName: String?) {
        withContext(ioContext) {
            // The !! on glanceId or shareData throws a NullPointerException when either is null,
            // after pageSourceHomePage has already been changed.
            val shareData = contentApi.getShareData(glanceId, shareUrl)
            pageSourceHomePage = PageSource.withTrigger(PageSource.HIGHLIGHTS, "LS")
            userActionHelper.performShare(glanceId!!, shareData!!, appPackageName)
        }
    }

    suspend fun getCtaMeta(cta: Cta?): CtaMeta? {
        if (cta == null) return null
        // ctaType 0 returns the open-url meta at once. Every other type prefers the app CTA's meta
        // and falls back to the open-url meta.
        if (cta.ctaType == 0) {
            return cta.openUrlCta
        }
        return withContext(ioContext) {
            cta.appCta?.ctaMeta ?: cta.openUrlCta
        }
    }

    fun isLockscreenPeek(glanceId: String): Boolean {
        val openTime = peekOpenTime
        // True only with a real open time for the peek glance on a lockscreen launch.
        return openTime != null && openTime != -1L && isPeekGlance(glanceId)
    }

    suspend fun getCtaMetaDisplay(cta: Cta?, context: Context?): CtaDisplay? {
        if (cta == null) return null
        // A type 0 CTA without an app package uses the open-url display. Otherwise the app display
        // wins if present.
        if (cta.ctaType == 0 && cta.appCta?.appMeta?.packageName == null) {
            return cta.openUrlCta?.ctaDisplay
        }
        return withContext(ioContext) {
            cta.appCta?.ctaDisplay ?: cta.openUrlCta?.ctaDisplay
        }
    }

    suspend fun shouldRegisterAppCallback(cta: Cta?): Boolean {
        return withContext(ioContext) {
            // True exactly when the CTA names an app package; a null CTA gives false.
            cta?.appCta?.appMeta?.packageName != null
        }
    }

    companion object {
        /**
         * A seen bubble loses its bubble score weighted by the ad coefficient;
         * other bubbles gain their bubble score, capped at the bubble score.
         */
        @JvmStatic
        fun calculateAdScore(properties: BubbleProperties, isSeen: Boolean): Float {
            // The floats go through their string forms, so the arithmetic uses the decimal digits
            // each float prints as. Seen example: adScore 0.5, bubbleScore 0.2 and coefficient 1.5
            // give 0.5 - 0.3 = 0.2. Unseen examples: 0.1 and 0.2 give min(0.2, 0.3) = 0.2, and
            // -0.4 and 0.2 give -0.2.
            return if (isSeen) {
                val adScore = BigDecimal(properties.adScore.toString())
                val bubbleScore = BigDecimal(properties.bubbleScore.toString())
                adScore.subtract(bubbleScore.multiply(BigDecimal.valueOf(properties.adCoefficient))).toFloat()
            } else {
                minOf(
                    properties.bubbleScore,
                    BigDecimal(properties.adScore.toString())
                        .add(BigDecimal(properties.bubbleScore.toString())).toFloat(),
                )
            }
        }

        @JvmStatic
        fun isSummaryGlance(glance: BubbleGlance): Boolean {
            // A non-sponsored glance with a peek image is never a summary glance. Any other glance
            // needs showSummary, no overlay, a peek title and an article summary.
            if (!glance.isSponsored && glance.peekImage != null) {
                return false
            }
            return glance.showSummary && glance.overlayImage == null &&
                glance.peekData?.title != null &&
                glance.peek.articlePeek?.summary != null
        }

        @JvmStatic
        fun getCta(glance: BubbleGlance): Cta? {
            val peek = glance.peek
            // A null peek or an unknown type yields no CTA; type 4 reads the video peek and type 1
            // the article peek.
            return when (peek?.type) {
                4 -> peek.nativeVideoPeek?.cta
                1 -> peek.articlePeek?.cta
                else -> null
            }
        }
    }

    class InteractionCallback : InteractionTransport.Callback {
        var viewModel: BubbleViewModel? = null

        override fun onLiveInteractionsUpdated(
            interactionData: List<GlanceInteraction>,
            liveMeta: LiveInteractionMeta,
        ) {
            // After onCleared has nulled the view model, updates return here without effect.
            val model = viewModel ?: return
            model.interactionDataList.clear()
            model.interactionDataList.addAll(interactionData)
            // postValue lets this run on any thread; the value reaches observers on the main
            // thread.
            model.liveInteractionMeta.postValue(liveMeta)
        }
    }

    // The interest dialog's state (InterestCollectionFragment).
    /** The feed's bubbles by id, which an open interest dialog watches. */
    val bubbleCache = MutableLiveData<Map<String, BubbleProperties>>()
    /** Whether the interest dialog is open, and whether the feed waits for its answer. */
    val isShowDialog = MutableLiveData<Boolean>()
    /**
     * Kept next to isShowDialog so the feed can hold its next step until the dialog answers.
     */
    val shouldWaitForNextEvent = MutableLiveData<Boolean>()
    /** The answer for the bubble on screen, and each bubble's answer by id (true liked, false not interested). */
    val isCurrentBubbleLiked = MutableLiveData<Boolean>()
    /**
     * A ConcurrentHashMap, so null bubble ids or null answers throw instead of being stored.
     */
    val bubbleLikeStatus: MutableMap<String, Boolean> = ConcurrentHashMap()
    /** Set once the user turned a bubble down, so the feed shows its onboarding subtitle. */
    val isShowOnBoardingSubTitle = MutableLiveData<Boolean>()

    // The dislike sheet's (LikeDislikeControllerImpl)
    /** Whether the page may show its offline warning; the dislike sheet holds it back while open. */
    val offlineWarning = MutableLiveData(true)

    /** The reasons the dislike sheet offers, as the config gives them (a JSON list); none without it. */
    val dislikeOptions: List<glance.ui.sdk.bubbles.models.DislikeDialogOption>
        get() = featureRegistry.dislikeDialogOptions.defaultValue
            ?.let { com.google.gson.Gson().fromJson(it, Array<glance.ui.sdk.bubbles.models.DislikeDialogOption>::class.java)?.toList() } ?: emptyList()

    // The page's view-stub controller's (ViewStubControllerImpl): what holds its swipe nudge back
    /** How many keyboards are open over the feed; the swipe nudge waits while one is. */
    var isKeyboardOpen = 0
    /** Pending updates of the prayer-time widget; the swipe nudge waits for them. */
    var UAEPrayerTimeUpdateFlow = 0
    /** The feed runs in extreme low bandwidth: no gestures or nudges over it. */
    var isExtremeLowBandwidthMode = false
    /** The current page is a sponsored creative: a tap on it opens the creative's call to action. */
    var isSponsoredCreative = false

    // The video pages' (BaseNativeVideoGlanceFragment)
    /** Whether the video on screen may play (false holds it, e.g. while a sheet is over it). */
    val playerControllerState = MutableLiveData<Boolean>()
    /** Set when the video on screen has played to its end in its visible period. */
    val videoCompleted = MutableLiveData(false)
    /** The view the viewability session of the video on screen measures, and its session. */
    val viewabilityView = MutableLiveData<android.view.View?>()
    val viewabilitySessionData = MutableLiveData<glance.viewability.sdk.ViewabilitySession?>()
    /** The highlights' tab bar: the picked tab, whether a bubble's page shows over the feed, whether pocket mode is on. */
    var selectedTabIndex = 0
    /**
     * The state of the tab bar's bubble page, posted for the screen to render.
     */
    val bubbleUiStateLiveData = MutableLiveData<glance.ui.sdk.bubbles.models.BubbleUiState>()
    val pocketModeLiveData = MutableLiveData<Boolean>()
    // The tabs' deep links (BubblesActivity's observe*TabDeepLink), the latest per tab; the two web tabs (sports,
    // dynamic) share the one their page, DynamicWebFragment, reads.
    val liveTabDeepLink = MutableLiveData<String>()
    /**
     * Nullable, so a null post can clear the shop tab's link.
     */
    val shopTabDeepLink = MutableLiveData<String?>()
    /**
     * Both getters return the deepLinkUrl object itself, so a link posted for either tab reaches
     * the observers of both.
     */
    val sportsTabDeepLink get() = deepLinkUrl
    val dynamicTabDeepLink get() = deepLinkUrl
}

/*
 * Adapts BubbleViewModel and OnlineFeedViewModel to the container interface. Most members forward
 * to one of them, while the container keeps its own item list, sources, flags and root view. load
 * picks online or offline mode, bindPages copies each load's bubbles into the shared bubble data
 * and into items, and clear empties that shared list. Sources are passed to BubbleViewModel as
 * BubbleSource by their value. The root from applyTrayMode is kept until setView(null), and the
 * screen openers do nothing without it.
 */
package glance.ui.sdk.feed.presentation

import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import glance.content.sdk.ContentRepository
import glance.content.sdk.model.LiveInteractionMeta
import glance.content.sdk.model.bubbles.BubbleItem
import glance.ui.sdk.activity.LanguagesActivity
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.BubbleGlanceParams
import glance.ui.sdk.bubbles.models.FeedUiMode
import glance.ui.sdk.bubbles.models.GlanceSwipeUpNudge
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.abstraction.GlanceContainerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The glance container's state over the feed's two view models: BubbleViewModel (the session, the pages' shared
 * streams) and OnlineFeedViewModel (the stored or online glances the pages show).
 */
class GlanceContainerViewModelImpl(
    private val bubbleViewModel: BubbleViewModel,
    private val onlineFeedViewModel: OnlineFeedViewModel,
    private val ioContext: CoroutineContext,
    private val contentApiProvider: ContentRepository,
) : GlanceContainerViewModel {

    /**
     * Null means no pages have been bound since the last reset. bubbleItems filters it out, so
     * collectors only ever see real lists.
     */
    private val items = MutableStateFlow<List<BubbleItem>?>(null)
    /**
     * Set only by setSource. While it is null, getCurrentSource falls back to defaultSource.
     */
    private var source: FeedSource? = null
    /**
     * Starts as FeedSource.Default and is replaced on each setGlance by the source name
     * BubbleSource derives for that glance.
     */
    private var defaultSource: FeedSource = FeedSource.Default
    private var exitSource: FeedSource? = null
    /**
     * Only stored here and read back through isInBackground; nothing else in this class checks it.
     */
    private var inBackground = false
    /**
     * Set by clear and reset by load. isReady is its negation, so a cleared container reports not
     * ready until it is loaded again.
     */
    private var cleared = false
    /** The container's view, while it has one: the screens it opens start from its context. */
    private var root: View? = null

    override val bubbleContent get() = bubbleViewModel.bubbleData
    override val bubbleItems: Flow<List<BubbleItem>> = items.filterNotNull()
    override val pageLoading: Flow<List<BubbleGlance>> = onlineFeedViewModel.feedItems.asFlow()
    override val loadingState: Flow<Boolean> = onlineFeedViewModel.isFeedLoading.asFlow().map { it.isLoading }

    /** The loading page covers the feed while it loads, and stays when it loaded no glance. */
    override val feedLoadingPageVisibility: Flow<Boolean> =
        onlineFeedViewModel.isFeedLoading.asFlow().map { it.isLoading || onlineFeedViewModel.onErrorConfigShown.value != null }
    /**
     * Emits once per glance start, taking the sponsored flag as it stands at that moment rather
     * than the started value.
     */
    override val glanceTypeSponsored: Flow<Boolean> = bubbleViewModel.onGlanceStarted.asFlow().map { bubbleViewModel.isSponsoredCreative }
    override val trayDisabled: Flow<Boolean> = bubbleViewModel.disableSpacedBubbleViews.asFlow()
    override val swipeVideoNudge: LiveData<Boolean> get() = bubbleViewModel.showSwipeVideoNudge
    override val glanceSwipeUpNudge: LiveData<GlanceSwipeUpNudge> get() = bubbleViewModel.showGlanceSwipeUpNudge
    /**
     * This and the next three LiveData start empty, and nothing in this class posts to them.
     */
    override val sponsoredThresholdCounter = MutableLiveData<Int>()
    override val removePage = MutableLiveData<Int>()
    override val glancePauseState: LiveData<Boolean> get() = bubbleViewModel.isShowDialog
    override val registerFriendlyViews = MutableLiveData<Unit>()
    override val liveInteractionMetaData: LiveData<LiveInteractionMeta> get() = bubbleViewModel.liveInteractionMeta
    override val muteStateForCurrentSession: LiveData<Boolean> get() = bubbleViewModel.muteState

    override val isReady: Boolean get() = !cleared
    override val isSponsoredEnabled: Boolean get() = bubbleViewModel.featureRegistry.onlineFeedLoadOfflineSponsored.isEnabled()
    override val isKeepScreenOn: Boolean get() = bubbleViewModel.getKeepScreenOnCfg().enabled == true

    override fun setGlance(params: BubbleGlanceParams) {
        bubbleViewModel.glanceId = params.glanceId
        bubbleViewModel.peekSource = params.peekSource
        bubbleViewModel.eventId = params.eventId
        // Any name that is not one of FeedSource's fixed sources becomes a Named source that
        // compares equal by value.
        defaultSource = FeedSource.fromValue(BubbleSource.from(null, params.glanceId).sourceName)
    }

    /** Loads the feed: online when the online feed is on and there is a connection, else the stored glances. */
    override fun load() {
        // Cleared is reset first, so isReady is already true before the mode is applied.
        cleared = false
        // Both conditions must hold, so an enabled online feed with no connection still starts
        // OFFLINE.
        val online = onlineFeedViewModel.isOnlineFeedEnabled && onlineFeedViewModel.isConnected()
        onlineFeedViewModel.setFeedUiMode(if (online) FeedUiMode.ONLINE else FeedUiMode.OFFLINE)
    }

    /** The online feed follows the connection; the stored glances don't. */
    override fun onNetworkStateChanged(view: View, isConnected: Boolean) {
        // Switches only when the current mode and the connection disagree, so repeated reports of
        // the same state leave the mode alone. Going offline in online mode sets OFFLINE, and
        // reconnecting sets ONLINE.
        if (onlineFeedViewModel.isOnlineFeedEnabled && onlineFeedViewModel.isOnlineMode() != isConnected) {
            onlineFeedViewModel.setFeedUiMode(if (isConnected) FeedUiMode.ONLINE else FeedUiMode.OFFLINE)
        }
    }

    /** Each time pages load, their bubbles become the feed's bubbles. */
    override suspend fun bindPages() {
        // Runs for as long as the collecting scope lives. The emitted list itself is unused, and
        // the bubbles are read from onlineFeedViewModel at each emission.
        pageLoading.collect {
            val bubbles = onlineFeedViewModel.bubbles.map { BubbleItem(it) }
            // The list is refilled in place because bubbleContent is BubbleViewModel's shared
            // data, so every reader of it sees the new bubbles. items gets the same list so that
            // bubbleItems emits it.
            bubbleContent.bubbles.clear()
            bubbleContent.bubbles.addAll(bubbles)
            items.value = bubbles
        }
    }

    /** The page that starts is the feed's current glance. */
    override suspend fun observeAll() {
        // Never returns on its own; it ends only when the caller's scope is cancelled.
        bubbleViewModel.onGlanceStarted.asFlow().collect { bubbleViewModel.currentGlanceId = it }
    }

    /** The language button shows only where languages can be picked: the content has more than one. */
    override suspend fun applyTrayMode(root: View) {
        // Kept for openLanguageSelection and openProfile until setView(null) drops it.
        this.root = root
        val languages = withContext(ioContext) { contentApiProvider.languages }
        // A null language list counts as zero. For example, one language gives GONE and two give
        // VISIBLE, and a root without action_language is left untouched.
        root.findViewById<View>(glance.ui.sdk.R.id.action_language)?.visibility = if ((languages?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    override suspend fun collectSwipeNudge(show: () -> Unit) {
        // The nudge shows only when the emitted value is true and canShowSwipeNudge also allows it
        // at that moment.
        bubbleViewModel.showSwipeNudge.asFlow().collect { if (it && bubbleViewModel.canShowSwipeNudge()) show() }
    }

    override fun setSource(source: FeedSource) {
        this.source = source
        bubbleViewModel.updateSource(BubbleSource.fromName(source.value))
    }

    /**
     * The enum's name becomes the source value, so DIRECTION_RIGHT gives a Named source
     * "DIRECTION_RIGHT".
     */
    override fun setSource(mode: FeedSource.PageChangeMode) = setSource(FeedSource.fromValue(mode.name))
    /**
     * Read from BubbleViewModel's initial source on every call, not from this class's fields.
     */
    override fun getSource(): FeedSource = FeedSource.fromValue(bubbleViewModel.initialSource.sourceName)
    override fun getCurrentSource(): FeedSource = source ?: defaultSource
    override fun getDefaultSource(): FeedSource = defaultSource
    override fun setExitSource(source: FeedSource?) {
        exitSource = source
        // A null exit source also clears the pending exit source on BubbleViewModel.
        bubbleViewModel.pendingExitSource = source?.let { BubbleSource.fromName(it.value) }
    }

    override fun getExitSource(): FeedSource? = exitSource
    /**
     * Unlike setSource, this leaves the local source field unchanged, so getCurrentSource is
     * unaffected.
     */
    override fun setEntrySource(source: FeedSource) = bubbleViewModel.replaceSource(BubbleSource.fromName(source.value))
    override fun getSessionId(): String? = bubbleViewModel.subjectId
    override fun getMode(): String = onlineFeedViewModel.feedSessionMode()

    override fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    override fun setFragmentInvisible(invisible: Boolean) {
        // Inverted here, because BubbleViewModel tracks visibility while the caller reports
        // invisibility.
        bubbleViewModel.isActivityVisible.value = !invisible
    }

    override fun isInBackground() = inBackground
    override fun setFeedActive(isActive: Boolean) {
        bubbleViewModel.windowFocus.value = isActive
    }

    override fun setSwipeNudgeShown(shown: Boolean) {
        bubbleViewModel.isNudgeShown = shown
    }

    override fun setView(view: View?) {
        bubbleViewModel.profileButton.value = view
        // A non-null view only sets the profile button, and root is dropped only on null, so a new
        // root can come only from applyTrayMode.
        if (view == null) root = null
    }

    override fun setUiConfig(feedUiFlag: Int?) {
        // A null flag keeps whatever flag BubbleViewModel already holds.
        if (feedUiFlag != null) bubbleViewModel.feedUiFlag.value = feedUiFlag
    }

    override fun openLanguageSelection() {
        // Before applyTrayMode or after setView(null) there is no root, and the call does nothing.
        val context = root?.context ?: return
        context.startActivity(Intent(context, LanguagesActivity::class.java))
    }

    override fun openProfile() {
        val context = root?.context ?: return
        context.startActivity(Intent().setClassName(context, "glance.ui.sdk.bubbles.views.ProfileActivity"))
    }

    /** The session starts anew: not ended, no exit source yet, from the first page. */
    override fun resume() {
        bubbleViewModel.isSessionEnded = false
        bubbleViewModel.exitSource = null
        bubbleViewModel.currentPageIndex = 0
    }

    override fun pause() {
        bubbleViewModel.isSessionEnded = true
        // The exit source is the current source at pause time, so the latest setSource, or else
        // defaultSource, decides it.
        bubbleViewModel.exitSource = BubbleSource.fromName(getCurrentSource().value)
    }

    /** Online, the session's viewed count and timer start again with the next session. */
    override fun stop() {
        // Offline sessions keep their viewed count and timer across stop.
        if (onlineFeedViewModel.isOnlineMode()) {
            onlineFeedViewModel.viewedCount = 0
            onlineFeedViewModel.sessionTimer.reset()
        }
    }

    override fun reset() {
        // With items back to null, bubbleItems emits nothing new until the next bindPages load,
        // and its collectors keep the last list they saw.
        items.value = null
    }

    override fun release() = onlineFeedViewModel.release()

    override fun onDestroy() {
        // The ad manager is destroyed only while the session is still open. Once pause has marked
        // the session ended, it is left alone here.
        if (!bubbleViewModel.isSessionEnded) bubbleViewModel.imaAdManager.destroy()
    }

    override fun clear() {
        // Only the shared bubble list is emptied here; items keeps its last value until reset.
        cleared = true
        bubbleContent.bubbles.clear()
    }
}

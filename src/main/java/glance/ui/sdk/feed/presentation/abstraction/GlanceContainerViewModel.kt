package glance.ui.sdk.feed.presentation.abstraction

import android.view.View
import androidx.lifecycle.LiveData
import glance.content.sdk.model.LiveInteractionMeta
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.BubbleGlanceParams
import glance.ui.sdk.bubbles.models.GlanceSwipeUpNudge
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.content.sdk.model.bubbles.BubbleItem
import glance.ui.sdk.feed.domain.FeedSource
import kotlinx.coroutines.flow.Flow

/**
 * The state of a glance container (GlanceContainerFragment, the highlights tab): its pages, its session's sources,
 * the streams its views follow, and its lifecycle.
 */
interface GlanceContainerViewModel {
    /** The feed's bubbles, once loaded. */
    val bubbleContent: BubbleViewModel.BubbleData
    /** The bubbles each time the feed's pages are bound. */
    val bubbleItems: Flow<List<BubbleItem>>
    /** The feed's pages, each time they load. */
    val pageLoading: Flow<List<BubbleGlance>>
    /** Whether the feed is loading. */
    val loadingState: Flow<Boolean>
    /** Whether the loading page covers the feed. */
    val feedLoadingPageVisibility: Flow<Boolean>
    /** Whether the glance that started is sponsored. */
    val glanceTypeSponsored: Flow<Boolean>
    /** Whether the bubbles' tray is off. */
    val trayDisabled: Flow<Boolean>
    val swipeVideoNudge: LiveData<Boolean>
    val glanceSwipeUpNudge: LiveData<GlanceSwipeUpNudge>
    val sponsoredThresholdCounter: LiveData<Int>
    val removePage: LiveData<Int>
    val glancePauseState: LiveData<Boolean>
    val registerFriendlyViews: LiveData<Unit>
    val liveInteractionMetaData: LiveData<LiveInteractionMeta>
    val muteStateForCurrentSession: LiveData<Boolean>
    val isReady: Boolean
    val isSponsoredEnabled: Boolean
    val isKeepScreenOn: Boolean

    fun setGlance(params: BubbleGlanceParams)
    fun load()
    suspend fun bindPages()
    suspend fun observeAll()
    suspend fun applyTrayMode(root: View)
    suspend fun collectSwipeNudge(show: () -> Unit)
    fun onNetworkStateChanged(view: View, isConnected: Boolean)

    fun setSource(source: FeedSource)
    fun setSource(mode: FeedSource.PageChangeMode)
    fun getSource(): FeedSource
    fun getCurrentSource(): FeedSource
    fun getDefaultSource(): FeedSource
    fun setExitSource(source: FeedSource?)
    fun getExitSource(): FeedSource?
    fun setEntrySource(source: FeedSource)
    fun getSessionId(): String?
    fun getMode(): String

    fun setInBackground(inBackground: Boolean)
    fun isInBackground(): Boolean
    fun setFragmentInvisible(invisible: Boolean)
    fun setFeedActive(isActive: Boolean)
    fun setSwipeNudgeShown(shown: Boolean)
    fun setView(view: View?)
    fun setUiConfig(feedUiFlag: Int?)
    fun openLanguageSelection()
    fun openProfile()

    fun resume()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    fun onDestroy()
    fun clear()
}

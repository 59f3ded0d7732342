package com.dorririx.platform.live.page.presentation.recycleview

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.live.invite.InviteStateMachineOperations
import com.dorririx.core.live.profanity.StopWordsDao
import com.dorririx.dorririx_core_live.datalayer.agora.LiveClientDataSource
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.live.page.data.dataclass.CbUserDet
import com.dorririx.platform.live.page.presentation.liveviews.BaseLiveStoryContentView
import com.dorririx.platform.live.page.data.widgetconfig.LiveStoryDet
import com.dorririx.platform.live.page.data.widgetconfig.LiveUserDet
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.liveviews.HlsLiveSurface
import com.dorririx.platform.live.page.presentation.liveviews.OBSStreamContentView
import com.dorririx.platform.live.page.presentation.fragment.LivePageActions
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryViewListener
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamViewListener
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.StreamCommentListener
import com.dorririx.platform.live.page.presentation.liveviews.databinding.LiveStoryContentDataBinding
import com.dorririx.platform.live.page.presentation.liveviews.HlsSurface
import com.dorririx.platform.live.page.presentation.liveviews.RecordedLiveContentView
import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveStoryDet
import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveWidgetConfig
import com.dorririx.platform.live.page.presentation.viewlistener.LiveNavigationViewListener
import com.dorririx.platform.live.page.presentation.viewlistener.LivePageViewListener
import kotlinx.coroutines.sync.Mutex
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/**
 * The live feed's pages, one a screen: each stream's content view (the page's callback while in sight) over its live
 * surface, which plays its HLS stream on the page's player, its host named while it loads: a live stream's own view
 * ([OBSStreamContentView], with its header, chat, buttons and poll over its surface) bound to the stream.
 */
class LivePageAdapter(
    private val context: Context,
    private val listener: LivePageViewListener,
    profanityDao: StopWordsDao?,
    tabModeIndex: Int,
    tabMode: Boolean,
    inviteStateMachine: InviteStateMachineOperations,
    sessionId: String,
    bindLock: Mutex,
    private val hlsPlayer: HlsPlayer,
    liveClientDataSource: LiveClientDataSource,
) :
    PagingDataAdapter<WidgetConfigState, LivePageAdapter.StreamHolder>(DIFF) {

    class StreamHolder(val content: BaseLiveStoryContentView, val surface: HlsLiveSurface?) : RecyclerView.ViewHolder(content)

    /** A recorded stream (its status "done") gets the replay's page. */
    override fun getItemViewType(position: Int) =
        if ((peek(position) as? NavigationWidgetConfig)?.status == STATUS_RECORDED) VIEW_RECORDED else VIEW_LIVE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamHolder {
        if (viewType == VIEW_RECORDED) return StreamHolder(RecordedLiveContentView(context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Its back and share buttons are the page's.
            liveStoryViewListener = LiveStoryViewListener(null, (listener as? LiveNavigationViewListener)?.recordedLiveViewCallbacks)
        }, null)
        val content = OBSStreamContentView(context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dataBinding = LiveStoryContentDataBinding(this, binding.reactionStream)
            // A comment is sent once the viewer is signed in, as the page asks.
            // Its gift and AMA buttons open their sheets over the page (the page's listener).
            val page = listener as? LiveNavigationViewListener
            liveStoryViewListener = LiveStoryViewListener(LiveStreamViewListener(StreamCommentListener(listener.navigationCallback as? LivePageActions),
                onGiftClicked = page?.giftsClickListener, amaListener = page?.amaClickListener))
            // Its request-to-join strip reports to the page's story listener.
            binding.requestJoinView.liveStoryViewListener = page?.liveStoryViewListener
        }
        return StreamHolder(content, content.binding.hlsSurface)
    }

    override fun onBindViewHolder(holder: StreamHolder, position: Int) {
        val stream = getItem(position) as? NavigationWidgetConfig
        (holder.content as? RecordedLiveContentView)?.run {
            // The replay's ids: the stream's, on its host's channel; its comments are replayed from its start time.
            setRecordedLiveWidgetViewConfig(RecordedLiveWidgetConfig(RecordedLiveStoryDet(stream?.id, stream?.hostId,
                stream?.id, position, stream?.streamUrl, stream?.title, streamStartTime = stream?.startTime),
                CbUserDet(stream?.hostId, null)))
            startStreaming(hlsPlayer)
            return
        }
        val binding = holder.surface!!.binding
        holder.surface.hlsSurface = HlsSurface(stream?.streamUrl, position, null, null, CbUserDet(stream?.hostId, null),
            binding.rtcLoadingView, binding.playerView, true).also { it.attachPlayer(hlsPlayer) }
        holder.content.liveWidgetViewConfig = LiveWidgetViewConfig().apply {
            // On its host's channel, as the replay's ids are; its AMA button, the questions' cost and its banner ad as the feed gives them.
            storyDet = LiveStoryDet(streamId = stream?.id, channelId = stream?.hostId, amaEnabled = stream?.amaEnabled, amaCost = stream?.amaCost,
                bannerAdEnabled = stream?.bannerAdEnabled, bannerAdUrl = stream?.bannerAdUrl)
            userDet = LiveUserDet(stream?.hostId)
        }
    }

    companion object {
        const val STATUS_RECORDED = "done"
        private const val VIEW_LIVE = 0
        private const val VIEW_RECORDED = 1

        private val DIFF = object : DiffUtil.ItemCallback<WidgetConfigState>() {
            override fun areItemsTheSame(old: WidgetConfigState, new: WidgetConfigState) =
                (old as? NavigationWidgetConfig)?.id?.let { it == (new as? NavigationWidgetConfig)?.id } ?: (old == new)

            override fun areContentsTheSame(old: WidgetConfigState, new: WidgetConfigState) = old == new
        }
    }
}

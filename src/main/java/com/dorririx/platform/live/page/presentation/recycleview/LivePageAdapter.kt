package com.dorririx.platform.live.page.presentation.recycleview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.live.invite.InviteStateMachineOperations
import com.dorririx.core.live.profanity.StopWordsDao
import com.dorririx.dorririx_core_live.datalayer.agora.LiveClientDataSource
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.live.page.presentation.viewlistener.LivePageViewListener
import kotlinx.coroutines.sync.Mutex
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/**
 * The live feed's pages, one a screen: each stream's card shows its title (the live views that play it, which take the
 * page's listener, stop words, tab, invites, session, player and realtime client, are not built).
 */
class LivePageAdapter(
    private val context: Context,
    listener: LivePageViewListener,
    profanityDao: StopWordsDao?,
    tabModeIndex: Int,
    tabMode: Boolean,
    inviteStateMachine: InviteStateMachineOperations,
    sessionId: String,
    bindLock: Mutex,
    hlsPlayer: HlsPlayer,
    liveClientDataSource: LiveClientDataSource,
) :
    PagingDataAdapter<WidgetConfigState, LivePageAdapter.StreamHolder>(DIFF) {

    class StreamHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StreamHolder(TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: StreamHolder, position: Int) {
        holder.title.text = (getItem(position) as? NavigationWidgetConfig)?.title
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<WidgetConfigState>() {
            override fun areItemsTheSame(old: WidgetConfigState, new: WidgetConfigState) =
                (old as? NavigationWidgetConfig)?.id?.let { it == (new as? NavigationWidgetConfig)?.id } ?: (old == new)

            override fun areContentsTheSame(old: WidgetConfigState, new: WidgetConfigState) = old == new
        }
    }
}

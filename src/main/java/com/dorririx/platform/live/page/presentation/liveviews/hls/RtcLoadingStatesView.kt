/*
 * Shows a host stream's state as one line of text over its player. Every stream event, whether it
 * comes in as a loading state or as a host stream state, is mapped to a single string resource and
 * set on the inflated layout's text. Before each update, the job held in loadingJob is cancelled.
 * HostDetailsView shows a host's name and keeps that text in step with the user info it holds.
 */
package com.dorririx.platform.live.page.presentation.liveviews.hls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.common.baseui.LiveUserInfo
import com.dorririx.dorririx_core_live.datalayer.agora.events.ConnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostDropped
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostLoadingState
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostStreamState
import com.dorririx.dorririx_core_live.datalayer.agora.events.PlayerError
import com.dorririx.dorririx_core_live.datalayer.agora.events.ReconnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEnded
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamLoading
import com.dorririx.dorririx_core_live.datalayer.agora.events.Unreachable
import com.dorririx.platform.R
import com.dorririx.platform.databinding.RtcLoadingStatesViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A stream's state over its player: the host while the stream loads, then what became of it (ended, reconnecting ...). */
class RtcLoadingStatesView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StreamStateListener {
    /**
     * The layout is inflated with this frame as its parent, so loadingStateText and the layout's
     * other views become children of this view.
     */
    val binding = RtcLoadingStatesViewBinding.inflate(LayoutInflater.from(context), this)

    /** The scope of the surface's stream while it plays; [loadingJob] is its pending state change. */
    var coroutineScope: CoroutineScope? = null
    var loadingJob: Job? = null

    fun updateState(event: StreamEvent) {
        // Cancelling first means a pending job started for an earlier state cannot still act once
        // this newer event is shown.
        loadingJob?.cancel()
        // The when has no else branch, so it compiles only while these cases cover every
        // StreamEvent; a new event type needs its own branch here.
        binding.loadingStateText.setText(when (event) {
            StreamLoading, ConnectingEvent -> R.string.live_stream_loading
            StreamEnded -> R.string.live_stream_ended
            ReconnectingEvent, HostDropped -> R.string.live_stream_reconnecting
            Unreachable -> R.string.live_stream_unreachable
            PlayerError -> R.string.live_stream_error
        })
    }

    /**
     * Both listener methods pass their state straight to updateState as a StreamEvent, so each one
     * cancels the pending job in the same way.
     */
    override fun onLoadingState(state: HostLoadingState) = updateState(state)

    override fun onHostStreamState(hostStreamState: HostStreamState) = updateState(hostStreamState)
}

/** The host's name as the loading states show it. */
class HostDetailsView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var coHostDetails: LiveUserInfo? = null
        set(value) {
            field = value
            // Setting null clears the shown name.
            text = value?.name
        }
}

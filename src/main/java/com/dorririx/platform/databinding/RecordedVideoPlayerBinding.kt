package com.dorririx.platform.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.hls.RtcLoadingStatesView

/** The recorded stream's player view binding (layout recorded_video_player_view, merged into the view): its player and loading states. */
class RecordedVideoPlayerBinding(private val rootView: FrameLayout, val exoplayerView: PlayerView, val rtcLoadingView: RtcLoadingStatesView) :
    ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View) = RecordedVideoPlayerBinding(view as FrameLayout, view.findViewById(R.id.exoplayer_view),
            view.findViewById(R.id.rtc_loading_view))
    }
}

package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.hls.HostDetailsView
import com.dorririx.platform.live.page.presentation.liveviews.hls.RtcLoadingStatesView

/** The live stream surface's view binding (layout hls_view, merged into the surface): its player and loading states. */
class HlsLiveSurfaceBinding(private val rootView: FrameLayout, val playerView: PlayerView, val rtcLoadingView: RtcLoadingStatesView) :
    ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** The loading states' view binding (layout rtc_loading_states_view, merged into the view): the host and the state. */
class RtcLoadingStatesViewBinding(private val rootView: FrameLayout) : ViewBinding {
    val hostDetailsView: HostDetailsView = rootView.findViewById(R.id.host_details_view)
    val loadingStateText: TextView = rootView.findViewById(R.id.loading_state_text)
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: FrameLayout) =
            RtcLoadingStatesViewBinding(parent.also { inflater.inflate(R.layout.rtc_loading_states_view, it) })
    }
}

/** The host sheet's follow toast (layout host_info_bottom_sheet_custom_toast): its text. */
class HostInfoBottomSheetCustomToastBinding(private val rootView: LinearLayout, val tvText: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View) = HostInfoBottomSheetCustomToastBinding(view as LinearLayout, view.findViewById(R.id.tv_text))
    }
}

/** The guest name pop-up's view binding (layout menu_item): the pop-up, its name field, join, skip and close. */
class MenuItemBinding(private val rootView: FrameLayout, val popUpView: FrameLayout, val nameEditTxt: EditText, val joinLive: TextView,
                      val bgView: View, val skip: TextView, val cross: ImageView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MenuItemBinding {
            val view = inflater.inflate(R.layout.menu_item, parent, attach) as FrameLayout
            return MenuItemBinding(view, view.findViewById(R.id.pop_up_view), view.findViewById(R.id.name_edit_txt),
                view.findViewById(R.id.join_live), view.findViewById(R.id.bg_view), view.findViewById(R.id.skip), view.findViewById(R.id.cross))
        }
    }
}

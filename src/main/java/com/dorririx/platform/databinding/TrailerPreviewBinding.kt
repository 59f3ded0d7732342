/*
 * Inflates the trailer preview and, once at construction, resolves its clip player, thumbnail,
 * progress, replay and close controls, the host with follow, the live-in label and the reminder
 * pop-up frames. The root is kept as a plain View, so the layout's root type is not checked here,
 * while each child still needs its declared type.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.TrailerVideoView

/** The trailer preview's view binding (layout trailer_preview): its clip, host, "live in" label and pop-up options. */
class TrailerPreviewBinding(private val rootView: View) : ViewBinding {
    val videoView: TrailerVideoView = rootView.findViewById(R.id.video_view)
    /**
     * trailerThumbnail and videoView are separate views, so the caller does any switching between
     * the still image and the clip.
     */
    val trailerThumbnail: ImageView = rootView.findViewById(R.id.trailer_thumbnail)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val tvVideoProgress: TextView = rootView.findViewById(R.id.tv_video_progress)
    val watchAgain: TextView = rootView.findViewById(R.id.watch_again)
    val ivClosePreview: ImageView = rootView.findViewById(R.id.iv_close_preview)
    val title: TextView = rootView.findViewById(R.id.title)
    val userImage: ImageView = rootView.findViewById(R.id.user_image)
    val userName: TextView = rootView.findViewById(R.id.user_name)
    val tvFollow: TextView = rootView.findViewById(R.id.tv_follow)
    val tvLiveInText: TextView = rootView.findViewById(R.id.tv_live_in_text)
    val tvRemindMeFrame: View = rootView.findViewById(R.id.tv_remind_me_frame)
    val reminderMePopUpOptionFrame: View = rootView.findViewById(R.id.reminder_me_pop_up_option_frame)
    val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The result is not cast, so with attach true the binding simply wraps the parent, and its
         * lookups then search the whole parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TrailerPreviewBinding(inflater.inflate(R.layout.trailer_preview, parent, attach))
    }
}

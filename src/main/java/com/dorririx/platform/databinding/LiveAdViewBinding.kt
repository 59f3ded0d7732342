/*
 * Binds the views of recorded_live_content_view after it has been merged into an existing
 * ConstraintLayout. bind looks up each id on that layout and passes the sixteen views to the
 * constructor in order. Unlike the inflate-style bindings, this one creates no views; the caller
 * does the inflating.
 */
package com.dorririx.platform.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.MidRollAdsView
import com.dorririx.core.views.ReactionStreamView
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.AdTriggerCountView
import com.dorririx.platform.live.page.presentation.liveviews.BottomBarNudgeView
import com.dorririx.platform.live.page.presentation.liveviews.RecordedHlsVideoView
import com.dorririx.platform.live.page.presentation.liveviews.header.LiveHeaderView

/** The recorded stream page's views (layout recorded_live_content_view, merged into the page). */
class LiveAdViewBinding(
    private val rootView: ConstraintLayout,
    val headerView: LiveHeaderView,
    val videoView: RecordedHlsVideoView,
    val tvTitle: TextView,
    val tvLikeCount: TextView,
    val likeButton: ImageView,
    val shareButton: ImageView,
    val reactionStream: ReactionStreamView,
    val disableCommentView: TextView,
    val streamCtaButton: TextView,
    val bannerAdView: BannerAdsView,
    val bottomBarNudgeView: BottomBarNudgeView,
    val midRollContainerFl: FrameLayout,
    val midRollAdView: MidRollAdsView,
    val adStartInContainerFl: FrameLayout,
    val adStartInIcon: ImageView,
    val adTriggerTimer: AdTriggerCountView,
) : ViewBinding {
    /**
     * Returns the view handed to bind, which is the page's own layout rather than a separate root
     * for this layout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Each findViewById takes its type from the constructor parameter at the same position, so
         * the id order must follow the parameter order. Swapping two ids of the same type, such as
         * like_button and share_button, compiles but binds the wrong views. view must be a
         * ConstraintLayout, or the cast throws.
         */
        fun bind(view: View) = LiveAdViewBinding(view as ConstraintLayout, view.findViewById(R.id.header_view),
            view.findViewById(R.id.video_view), view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_like_count),
            view.findViewById(R.id.like_button), view.findViewById(R.id.share_button),
            view.findViewById(R.id.reaction_stream), view.findViewById(R.id.disable_comment_view),
            view.findViewById(R.id.stream_cta_button), view.findViewById(R.id.banner_ad_view),
            view.findViewById(R.id.bottom_bar_nudge_view), view.findViewById(R.id.mid_roll_container_fl),
            view.findViewById(R.id.mid_roll_ad_view), view.findViewById(R.id.ad_start_in_container_fl),
            view.findViewById(R.id.ad_start_in_icon), view.findViewById(R.id.ad_trigger_timer))
    }
}

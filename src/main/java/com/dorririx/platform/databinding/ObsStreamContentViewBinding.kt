package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.core.views.ReactionStreamView
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.liveviews.BottomBarNudgeView
import com.dorririx.platform.live.page.presentation.liveviews.CommentInputBox
import com.dorririx.platform.live.page.presentation.liveviews.HlsLiveSurface
import com.dorririx.platform.live.page.presentation.liveviews.PinnedAmaView
import com.dorririx.platform.live.page.presentation.liveviews.PollView
import com.dorririx.platform.live.page.presentation.liveviews.RequestJoinCustomView
import com.dorririx.platform.live.page.presentation.liveviews.StreamCommentView
import com.dorririx.platform.live.page.presentation.liveviews.SuggestedCommentsView
import com.dorririx.platform.live.page.presentation.liveviews.header.LiveHeaderView

/**
 * A live stream's own view's binding (layout obs_stream_content_view, merged into the view): the stream's surface and
 * header, its chat, comment field with its send button and suggestions, the pinned AMA answer, the like, share, gift
 * and AMA buttons, the reactions, the poll, the full-screen nudge and the banner ad's slot. The comment button and the
 * comment group are the landscape layout's only (null in portrait).
 */
class ObsStreamContentViewBinding(private val rootView: ConstraintLayout) : ViewBinding {
    val hlsSurface: HlsLiveSurface = rootView.findViewById(R.id.hls_surface)
    val headerView: LiveHeaderView = rootView.findViewById(R.id.header_view)
    val commentView: StreamCommentView = rootView.findViewById(R.id.comment_view)
    val disableLayerCommentView: View = rootView.findViewById(R.id.disable_layer_comment_view)
    val commentInputView: View = rootView.findViewById(R.id.comment_input_view)
    val commentInputBox: CommentInputBox = rootView.findViewById(R.id.comment_input_box)
    val sendButton: ImageView = rootView.findViewById(R.id.send_button)
    val suggestedCommentsView: SuggestedCommentsView = rootView.findViewById(R.id.suggested_comments_view)
    val pinnedAma: PinnedAmaView = rootView.findViewById(R.id.pinned_ama)
    val likeButton: ImageView = rootView.findViewById(R.id.like_button)
    val shareButton: ImageView = rootView.findViewById(R.id.share_button)
    val giftButton: ImageView = rootView.findViewById(R.id.gift_button)
    val amaButton: ImageView = rootView.findViewById(R.id.ama_button)
    val reactionStream: ReactionStreamView = rootView.findViewById(R.id.reaction_stream)
    val pollView: PollView = rootView.findViewById(R.id.poll_view)
    val bottomBarNudgeView: BottomBarNudgeView = rootView.findViewById(R.id.bottom_bar_nudge_view)
    val bannerAdView: BannerAdsView = rootView.findViewById(R.id.banner_ad_view)
    val commentButton: View? = rootView.findViewById(R.id.comment_button)
    val commentUiGroup: View? = rootView.findViewById(R.id.comment_ui_group)
    val requestJoinView: RequestJoinCustomView = rootView.findViewById(R.id.request_join_view)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ObsStreamContentViewBinding {
            inflater.inflate(R.layout.obs_stream_content_view, parent)
            return ObsStreamContentViewBinding(parent as ConstraintLayout)
        }
    }
}

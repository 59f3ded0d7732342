/*
 * Splits one native video page into seven small bindings. Each takes a root view in its public
 * constructor and looks up its own ids under it while the object is built. None of them inflates
 * anything, so the caller inflates the layout once and may build several bindings over the same
 * root or over separate subtrees. Every property is read-only and resolved once, and getRoot hands
 * back the view each binding was built with.
 */
package glance.ui.sdk.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.gestures.BubbleGestureView
import glance.ui.sdk.producttiles.presentation.views.ProductTilesView

// The view bindings of the native video page's layout (layout_native_video_fragment_v2), one per part the page binds.

/** The player and the gestures over it. */
class LayoutNativeVideoFragmentV2Binding(private val root: View) : ViewBinding {
    /**
     * composeView is a ComposeView, so the player UI it shows is set as Compose content rather
     * than added as child views.
     */
    val composeView: ComposeView = root.findViewById(R.id.compose_view)
    val ll_gesture: BubbleGestureView = root.findViewById(R.id.ll_gesture)
    /**
     * getRoot's return type is inferred from root, so it is View here rather than a narrower
     * class.
     */
    override fun getRoot() = root
}

/** The still images shown offline. */
class NativeVideoHighlightsBinding(private val root: View) : ViewBinding {
    val highlightsStoryImage: ImageView = root.findViewById(R.id.highlights_story_image)
    val highlightsOverlayImage: ImageView = root.findViewById(R.id.highlights_overlay_image)
    override fun getRoot() = root
}

/** The video's details: the mute toggle and the creator's views. */
class NativeVideoDetailsBinding(private val root: View) : ViewBinding {
    /**
     * If this class and NativeVideoLayoutBinding are built over the same root, both find the same
     * view with id toggle_mute, since findViewById returns the first match in the subtree.
     */
    val toggleMute: CompoundButton = root.findViewById(R.id.toggle_mute)
    /**
     * Most of these properties are typed only as View, so callers cast them before using any
     * type-specific API.
     */
    val titleView: View = root.findViewById(R.id.title_view)
    val subtitleView: View = root.findViewById(R.id.subtitle_view)
    val subtitleSuffixView: View = root.findViewById(R.id.subtitle_suffix_view)
    val titleSuffixView: View = root.findViewById(R.id.title_suffix_view)
    val thumbnailView: View = root.findViewById(R.id.thumbnail_view)
    val sponsoredView: View = root.findViewById(R.id.sponsored_view)
    val detailsRootLeftTopGuide: View = root.findViewById(R.id.details_root_left_top_guide)
    val detailsRootLeftBottomGuide: View = root.findViewById(R.id.details_root_left_bottom_guide)
    val brandLogo: View = root.findViewById(R.id.brand_logo)
    val creatorLogo: View = root.findViewById(R.id.creator_logo)
    val verifiedView: View = root.findViewById(R.id.verified_view)
    val imaTitle: View = root.findViewById(R.id.ima_title)
    val followButton: View = root.findViewById(R.id.follow_button)
    override fun getRoot() = root
}

/** The feed's controls over the video. */
class NativeVideoFeedBinding(private val root: View) : ViewBinding {
    /**
     * Every property here is a plain View, rvProductTiles included, so any list or text behavior
     * needs a cast by the caller.
     */
    val mbShare: View = root.findViewById(R.id.mb_share)
    val mbLike: View = root.findViewById(R.id.mb_like)
    val mbDislike: View = root.findViewById(R.id.mb_dislike)
    val mbOverflow: View = root.findViewById(R.id.mb_overflow)
    val toolTipContainer: View = root.findViewById(R.id.tool_tip_container)
    val llFsVideoTitle: View = root.findViewById(R.id.ll_fs_video_title)
    val tvFsVideoSummary: View = root.findViewById(R.id.tv_fs_video_summary)
    val videoLayout: View = root.findViewById(R.id.video_layout)
    val controlOverlayProgress: View = root.findViewById(R.id.control_overlay_progress)
    val rltFeedDislikeDialogRootView: View = root.findViewById(R.id.rlt_feed_dislike_dialog_root_view)
    val flFeedNativeAdContentContainer: View = root.findViewById(R.id.fl_feed_native_ad_content_container)
    val flFeedNativeAdActionContainer: View = root.findViewById(R.id.fl_feed_native_ad_action_container)
    val atvReadMore: View = root.findViewById(R.id.atv_read_more)
    val rvProductTiles: View = root.findViewById(R.id.rv_product_tiles)
    override fun getRoot() = root
}

/** The buffering spinner and the error view with its message. */
class NativeVideoControlOverlayBinding(private val root: View) : ViewBinding {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
    val nativeVideoErrorView: View = root.findViewById(R.id.native_video_error_view)
    val tvMessage: TextView = root.findViewById(R.id.tv_message)
    /**
     * findViewById also matches the view it is called on, so nativeVideoFragmentRoot may be the
     * very view this binding was built over.
     */
    val nativeVideoFragmentRoot: View = root.findViewById(R.id.native_video_fragment_root)
    override fun getRoot() = root
}

/** The gradients and the group of the page's controls. */
class NativeVideoGradientBinding(private val root: View) : ViewBinding {
    /**
     * controlsGroup is a ConstraintLayout Group, so setting its visibility changes the visibility
     * of every view it references in one call.
     */
    val controlsGroup: Group = root.findViewById(R.id.controls_group)
    val mvTopFrameBar: View = root.findViewById(R.id.mv_top_frame_bar)
    val mvBottomFrameBar: View = root.findViewById(R.id.mv_bottom_frame_bar)
    override fun getRoot() = root
}

/** The video's title, summary, progress and product tiles (BaseNativeVideoGlanceFragment). */
class NativeVideoContainerBinding(private val root: View) : ViewBinding {
    /**
     * productTiles has this module's ProductTilesView type and summaryContainer is a ViewGroup, so
     * a view of another class under those ids throws ClassCastException when the binding is built.
     */
    val videoGradient: View = root.findViewById(R.id.video_gradient)
    val videoTitle: TextView = root.findViewById(R.id.video_title)
    val linearprogressbar: ProgressBar = root.findViewById(R.id.linearprogressbar)
    val productTiles: ProductTilesView = root.findViewById(R.id.product_tiles)
    val summaryContainer: ViewGroup = root.findViewById(R.id.summary_container)
    val summaryView: TextView = root.findViewById(R.id.summary_view)
    override fun getRoot() = root
}

/** The mute toggle (BaseNativeVideoGlanceFragment). */
class NativeVideoLayoutBinding(private val root: View) : ViewBinding {
    /**
     * This binding does one lookup, where NativeVideoDetailsBinding does fourteen, including this
     * same id.
     */
    val toggleMute: CompoundButton = root.findViewById(R.id.toggle_mute)
    override fun getRoot() = root
}

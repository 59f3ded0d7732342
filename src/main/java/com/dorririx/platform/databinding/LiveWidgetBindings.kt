/*
 * Holds three view bindings that each wrap an already inflated ConstraintLayout: two bare wrappers
 * for the bottom content layout, and one for the poll that resolves all of its child views. None
 * of them inflates. Each bind casts the given view and looks children up by id, so the caller must
 * pass the layout's root after inflating or merging it.
 */
package com.dorririx.platform.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The stream's bottom content's view binding (layout live_stream_bottom_content_view, merged into the view). */
class LiveStreamBottomContentViewBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Does no child lookups and only exposes the root; a view that is not a ConstraintLayout
         * fails the cast with ClassCastException.
         */
        fun bind(view: View) = LiveStreamBottomContentViewBinding(view as ConstraintLayout)
    }
}

/** The product tiles' version of the same binding (layout live_stream_bottom_content_view). */
class LiveStreamBottomContentBinding(private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Same cast-only wrapping over the same layout as LiveStreamBottomContentViewBinding.bind,
         * kept as a separate type for the product tiles.
         */
        fun bind(view: View) = LiveStreamBottomContentBinding(view as ConstraintLayout)
    }
}

/** The stream poll's view binding (layout layout_poll_view, merged into the view). */
class PollViewBinding(
    private val rootView: ConstraintLayout,
    val pollViewGroup: ConstraintLayout,
    val pollBgView: View,
    val question: TextView,
    val hidePollButton: TextView,
    val guideline: Guideline,
    val start: FrameLayout,
    val option1: TextView,
    val optionAlt1: TextView,
    val result1: TextView,
    val divider: View,
    val end: FrameLayout,
    val option2: TextView,
    val optionAlt2: TextView,
    val result2: TextView,
    val fetchingResultsLayout: TextView,
    val pollTimerGroup: FrameLayout,
    val pollTimerProgress: ProgressBar,
    val pollTimer: TextView,
    val pollIconGroup: LinearLayout,
    val pollIconView: ImageView,
    val pollText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Each lookup's id matches the constructor argument in the same position, so adding a poll
         * child means editing both lists in step. If an id is missing, findViewById returns null
         * and Kotlin's check on the non-null parameter throws.
         */
        fun bind(view: View) = PollViewBinding(view as ConstraintLayout, view.findViewById(R.id.poll_view_group),
            view.findViewById(R.id.poll_bg_view), view.findViewById(R.id.question), view.findViewById(R.id.hide_poll_button),
            view.findViewById(R.id.guideline), view.findViewById(R.id.start), view.findViewById(R.id.option1),
            view.findViewById(R.id.option_alt1), view.findViewById(R.id.result1), view.findViewById(R.id.divider),
            view.findViewById(R.id.end), view.findViewById(R.id.option2), view.findViewById(R.id.option_alt2),
            view.findViewById(R.id.result2), view.findViewById(R.id.fetching_results_layout),
            view.findViewById(R.id.poll_timer_group), view.findViewById(R.id.poll_timer_progress), view.findViewById(R.id.poll_timer),
            view.findViewById(R.id.poll_icon_group), view.findViewById(R.id.poll_icon_view), view.findViewById(R.id.poll_text))
    }
}

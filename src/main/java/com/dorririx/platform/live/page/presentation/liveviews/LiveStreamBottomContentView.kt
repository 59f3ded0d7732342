/*
 * Bottom content area of a live stream view. It inflates its own layout into itself and exposes
 * the generated binding so callers can reach its child views.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.platform.R
import com.dorririx.platform.databinding.LiveStreamBottomContentViewBinding
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamViewBase

class LiveStreamBottomContentView(
    context: Context,
    attrs: AttributeSet?
) : LiveStreamViewBase(context, attrs) {


    val binding: LiveStreamBottomContentViewBinding

    init {
        // Full width and content height are set here and hold until a parent replaces the layout
        // params.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.live_stream_bottom_content_view, this)
        binding = LiveStreamBottomContentViewBinding.bind(this)
    }
}

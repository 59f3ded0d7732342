/*
 * Inflates the bottom content layout into this LiveStreamBaseView subclass and binds it, so
 * callers reach its child views through binding.
 */
package com.dorririx.platform.producttiles.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.platform.R
import com.dorririx.platform.databinding.LiveStreamBottomContentBinding
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView

class LiveStreamBottomContentView(context: Context, attrs: AttributeSet?): com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView(context, attrs) {

    val binding: LiveStreamBottomContentBinding

    init {
        // Fills the parent's width and wraps its content's height; these params apply when the
        // parent is a ConstraintLayout.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)

        LayoutInflater.from(context).inflate(R.layout.live_stream_bottom_content_view, this)

        // bind runs after inflate because inflate has already attached the layout's children to
        // this view.
        binding = LiveStreamBottomContentBinding.bind(this)

    }


}

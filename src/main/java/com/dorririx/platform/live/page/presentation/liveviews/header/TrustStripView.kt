package com.dorririx.platform.live.page.presentation.liveviews.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The header's strip that tells a verified seller's stream ("Verified seller"): shown or hidden by the stream's view. */
class TrustStripView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

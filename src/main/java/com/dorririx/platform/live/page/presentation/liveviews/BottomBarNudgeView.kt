package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The hint at the bottom of a full-screen stream that its controls come back with a tap. */
class BottomBarNudgeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        visibility = View.GONE
    }

    fun showNudge() {
        visibility = View.VISIBLE
    }

    fun hideNudge() {
        visibility = View.GONE
    }

    /** The stream's view is done with it. */
    fun release() {
        animate().cancel()
        hideNudge()
    }

    fun reset() = hideNudge()
}

package com.dorririx.platform.live.page.presentation.liveviews.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.platform.R
import java.util.Locale

/**
 * The header's count of a stream's viewers (a recorded stream's views, with when it streamed): "1.2K watching".
 * It keeps the last count it was given.
 */
class LiveCountView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var liveCount: Long? = null
    private var streamedTimeLabel: String? = null

    fun getLiveCount(): Long? = liveCount

    fun setLiveCount(count: Long?) {
        liveCount = count
        show()
    }

    fun setStreamedTimeLabel(label: String?) {
        streamedTimeLabel = label
        show()
    }

    private fun show() {
        val count = liveCount?.let { context.getString(R.string.live_count_watching, format(it)) }
        text = listOfNotNull(count, streamedTimeLabel).joinToString(" • ")
    }

    companion object {
        /** 999 stays 999, 1,250 is 1.2K, 3,400,000 is 3.4M. */
        fun format(count: Long): String = when {
            count >= 1_000_000 -> "%.1fM".format(Locale.US, count / 100_000 / 10.0)
            count >= 1_000 -> "%.1fK".format(Locale.US, count / 100 / 10.0)
            else -> count.toString()
        }.replace(".0", "")
    }
}

package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.core.live.data.rtmmodel.AmaResponseRtmData

/**
 * The creator's latest answer to an AMA question, pinned over the stream's chat; a tap opens the AMA panel. It shows
 * only once there is an answer and while the stream's view lets it.
 */
class PinnedAmaView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var answer: AmaResponseRtmData? = null
    private var allowed = View.VISIBLE

    init {
        visibility = View.GONE
    }

    fun setViewVisibility(visibility: Int) {
        allowed = visibility
        this.visibility = if (answer == null) View.GONE else visibility
    }

    /** Pins [data]; [updateCommentBoxHeight] hears whether it shows, [onClick] runs on a tap. */
    fun showPinnedAma(data: AmaResponseRtmData?, updateCommentBoxHeight: (Boolean) -> Unit, onClick: () -> Unit) {
        answer = data ?: return
        text = data.commentData?.text
        setOnClickListener { onClick() }
        setViewVisibility(allowed)
        updateCommentBoxHeight(visibility == View.VISIBLE)
    }
}

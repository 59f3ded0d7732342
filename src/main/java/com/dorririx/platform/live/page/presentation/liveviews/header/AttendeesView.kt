package com.dorririx.platform.live.page.presentation.liveviews.header

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.core.live.data.rtmmodel.TopFanItem

/**
 * The header's attendees: the stream's top fans as the stream reports them; a tap opens the stream's attendees
 * (its [channelStreamIdModel]) through the stream's listener.
 */
class AttendeesView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var channelStreamIdModel: LiveChannelStreamIdModel? = null

    /** What the stream shows as its live text (its "LIVE" tag), kept for the attendees list it opens. */
    var liveStreamText: String? = null

    var topFans: List<TopFanItem> = emptyList()
        private set

    /** Opens the stream's attendees. */
    fun interface Listener {
        fun onAttendeesClicked(model: LiveChannelStreamIdModel?, liveStreamText: String?)
    }

    fun setViewListener(listener: Listener?) {
        setOnClickListener(listener?.let { { _ -> it.onAttendeesClicked(channelStreamIdModel, liveStreamText) } })
    }

    fun updateTopFans(fans: List<TopFanItem>?) {
        topFans = fans.orEmpty()
        text = topFans.size.takeIf { it > 0 }?.toString().orEmpty()
    }
}

package com.dorririx.platform.live.page.presentation.liveviews.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel

/**
 * The header's pitara (the stream's box of coins): the stream's initial model names it; it shows once the stream
 * starts ([load]) or comes back ([refresh]) with a model, and is put away by [dismiss] (a poll taking its place, or
 * the toggle turning it off).
 */
class PitaraView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var model: PitaraInfoModel? = null

    init {
        visibility = View.GONE
    }

    fun setPitaraInitialModel(initial: PitaraInfoModel?) {
        model = initial
        text = initial?.title
    }

    fun load(request: PitaraRequestModel?) {
        visibility = if (model != null) View.VISIBLE else View.GONE
    }

    fun refresh(request: PitaraRequestModel?) = load(request)

    /** Hides it; [forPoll] when a poll takes its place, [animate] to fade it out. */
    fun dismiss(forPoll: Boolean, animate: Boolean) {
        if (animate) animate().alpha(0f).withEndAction { visibility = View.GONE; alpha = 1f } else visibility = View.GONE
    }
}

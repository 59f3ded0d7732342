package com.dorririx.platform.gifting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dorririx.common.gifting.GiftAnimationData
import com.dorririx.platform.R
import kotlinx.coroutines.delay

/** A gift sent on a stream, shown over it while it plays: its price in coins (the gift's art is not drawn). */
class LiveGiftAnimationView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 24f
    }

    fun setGiftData(giftData: GiftAnimationData?) {
        text = context.getString(R.string.live_gift_sent, giftData?.amount ?: 0L)
    }

    /** Fades the gift in and returns once it has played. */
    suspend fun playAnimation() {
        alpha = 0f
        animate().alpha(1f).setDuration(FADE_MS).start()
        delay(PLAY_MS)
    }

    private companion object {
        const val FADE_MS = 300L
        const val PLAY_MS = 3000L
    }
}

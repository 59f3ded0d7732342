package com.dorririx.platform.feed.util

import android.view.View

/** Fades views in or out. */
object FeedAnimationHelper {
    /**
     * Shows [view] fading in, or fades it out and then sets [visibility] (GONE or INVISIBLE), over [duration] ms
     * after [delay] ms. A zero duration changes it at once.
     */
    fun animate(view: View, visibility: Int, duration: Int, delay: Long) {
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            if (view.visibility != View.VISIBLE) view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay).start()
        } else {
            view.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay)
                .withEndAction { view.visibility = visibility; view.alpha = 1f }.start()
        }
    }
}

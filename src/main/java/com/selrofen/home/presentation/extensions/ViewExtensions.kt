package com.selrofen.home.presentation.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The tag ScrollStateCollector sets on the bottom tabs while their hide animation has started. */
private const val HIDE_TAG = -192596343

/** Brings [view] (the bottom tabs an ad scrolled away) back in place over [duration] ms. */
internal fun animate(view: View, duration: Int) {
    view.setTag(HIDE_TAG, false)
    view.visibility = View.VISIBLE
    view.animate().translationY(0f).setDuration(duration.toLong()).start()
}

/** Hides [view] when the animation ends (mode 0: GONE, else INVISIBLE). */
internal class ViewHideListener(private val view: View, private val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (mode == 0) View.GONE else View.INVISIBLE
    }
}

/*
 * A LinearLayout that fills itself from the online_offline_nudge layout in each of its three
 * constructors. It therefore works whether it is built in code or inflated from XML, with or
 * without a default style. Each instance creates one animator set and one linear and one
 * decelerate interpolator, and keeps them for its whole life.
 */
package glance.ui.sdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import glance.ui.sdk.R

class OnlineOfflineNudgeView : LinearLayout {
    private val animatorSet = AnimatorSet()
    private val linearInterpolator = LinearInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    @Suppress("unused")
    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    @Suppress("unused")
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Passing this as the root attaches the inflated children directly to this view.
        inflate(context, R.layout.online_offline_nudge, this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setNudgeVisible(visible: Boolean) {
    }

    private class ShowOnlineNudgeListener() : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            throw NullPointerException()
        }
    }
}

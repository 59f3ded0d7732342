package com.dorririx.behold.sdk.features.channel.stories.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/** A story page's like state with its like button and the heart that a double tap shows. */
class StoryLikeHelper(val likeView: View, val heartView: View, var storyLiked: Boolean) {

    /** Scales [view] from [fromScale] to [toScale] and fades it from [fromAlpha] to [toAlpha]. */
    fun createAnimator(view: View, fromScale: Float, toScale: Float, fromAlpha: Float, toAlpha: Float, fade: Boolean, duration: Long): Animator =
        AnimatorSet().apply {
            val parts = mutableListOf<Animator>(
                ObjectAnimator.ofFloat(view, View.SCALE_X, fromScale, toScale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, fromScale, toScale)
            )
            if (fade) parts += ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
            playTogether(parts)
            this.duration = duration
        }

    fun createScaleAnimator(view: View, from: Float, to: Float, interpolator: TimeInterpolator?, duration: Long, delay: Long?): Animator =
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to))
            interpolator?.let { this.interpolator = it }
            this.duration = duration
            delay?.let { startDelay = it }
        }

    /** Flips the like state and shows it on the like button. */
    fun toggle_state() {
        storyLiked = !storyLiked
        likeView.isActivated = storyLiked
    }
}

/** Hides the double tap's heart when its animation ends. */
class StoryLikeAnimatorListener(private val storyLike: StoryLikeHelper) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        storyLike.heartView.visibility = View.INVISIBLE
    }
}

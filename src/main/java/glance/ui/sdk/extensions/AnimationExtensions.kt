package glance.ui.sdk.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.Animation

/** Runs [action] when the animation ends. */
fun Animation.doOnEnd(action: () -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = action()
    })
}

/** An animator listener that runs [action] when the animation ends. */
fun doOnEnd(action: () -> Unit): Animator.AnimatorListener = object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = action()
}

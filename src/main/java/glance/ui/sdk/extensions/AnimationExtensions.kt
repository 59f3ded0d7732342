package glance.ui.sdk.extensions

import android.view.animation.Animation

/** Runs [action] when the animation ends. */
fun Animation.doOnEnd(action: () -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = action()
    })
}

package glance.ui.sdk.onboarding.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.core.content.ContextCompat

/** The category tiles' check-mark and overlay animations. */
object AnimationHelper {
    /**
     * Animates the view to the given scale, alpha and rotation; [onStart] runs as it starts and
     * [onEnd] once it has ended.
     */
    fun animateCheckMark(
        view: View,
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        rotation: Float,
        duration: Long,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
    ) {
        view.animate().scaleX(scaleX).scaleY(scaleY).alpha(alpha).rotation(rotation)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            }).start()
    }

    /** Fades the view's background from one colour resource to the other. */
    fun setOverlayBackground(view: View, fromColorRes: Int, toColorRes: Int) {
        val from = ContextCompat.getColor(view.context, fromColorRes)
        val to = ContextCompat.getColor(view.context, toColorRes)
        ValueAnimator.ofArgb(from, to).apply {
            duration = 500L
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }
}

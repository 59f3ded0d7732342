/*
 * Ends one run of a page jump animation and decides whether to replay it. Each end increments the
 * shared animationCount in ViewPagerAnimationHelper, ends the ViewPager2 fake drag, clears
 * isAnimating and hides both views. While fewer than two runs have ended, it starts a new run;
 * after that it calls onFinished.
 */
package glance.ui.sdk.bubbles.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible

class JumpAnimationEndListener(
    private val state: ViewPagerAnimationHelper,
    private val layout: FrameLayout?,
    private val animatedView: View?,
    private val onFinished: () -> Unit,
    private val viewPager: ViewPager2
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        state.animationCount++
        try {
            viewPager.endFakeDrag()
        } catch (ex: IllegalStateException) {
            glance.internal.sdk.commons.Logger.logInfo("IllegalStateException Exception in ViewPagerAnimationHelper: ${ex.message}")
        }
        state.isAnimating = false
        layout?.setGone()
        animatedView?.setGone()

        // The first end makes the count 1, so a second run plays. The second end makes it 2, so
        // onFinished runs instead.
        if (state.animationCount < 2) {
            try {
                // The fake drag begins before the animator restarts, so the update listener sees a
                // drag in progress.
                viewPager.beginFakeDrag()
                layout?.setVisible()
                animatedView?.setVisible()

                (animatedView as? LottieAnimationView)?.playAnimation()
                state.animator?.start()
            } catch (ex: IllegalStateException) {
                glance.internal.sdk.commons.Logger.logInfo("IllegalStateException Exception in ViewPagerAnimationHelper: ${ex.message}")
            }


        } else {
            onFinished()
        }
    }
}

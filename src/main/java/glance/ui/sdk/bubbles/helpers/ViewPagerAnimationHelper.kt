package glance.ui.sdk.bubbles.helpers

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import glance.render.sdk.extensions.setVisible
import kotlin.jvm.internal.Ref

/**
 * The feed's swipe nudge: the pager is fake-dragged up a little and back, twice, with the nudge's view shown in its
 * overlay meanwhile (ViewPagerAnimationUpdater drags, JumpAnimationEndListener replays once, then hides the overlay).
 */
class ViewPagerAnimationHelper {
    var isAnimating = false
    var animationCount = 0
    var animator: ValueAnimator? = null

    fun animateSwipeNudge(viewPager: ViewPager2, nudgeView: View?, overlay: FrameLayout?) {
        if (isAnimating || viewPager.isFakeDragging) return
        isAnimating = true
        animationCount = 0
        val distance = -viewPager.height / 6f
        val position = Ref.FloatRef()
        animator = ValueAnimator.ofFloat(0f, distance, 0f).apply {
            duration = 1200L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(ViewPagerAnimationUpdater(viewPager, this@ViewPagerAnimationHelper, position))
            addListener(JumpAnimationEndListener(this@ViewPagerAnimationHelper, overlay, nudgeView, { animator = null }, viewPager))
        }
        overlay?.setVisible()
        nudgeView?.setVisible()
        viewPager.beginFakeDrag()
        animator?.start()
    }
}

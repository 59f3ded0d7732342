/*
 * Drives a ViewPager2 by fake dragging it on each frame of a ValueAnimator, so an animated float
 * becomes page scroll.
 */
package glance.ui.sdk.bubbles.helpers

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class ViewPagerAnimationUpdater(
    private val viewPager: ViewPager2,
    private val state: ViewPagerAnimationHelper,
    private val currentPosition: Ref.FloatRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        try {
            if (viewPager.isFakeDragging) {
                // fakeDragBy takes a delta, so the shared currentPosition holds the last value
                // applied. For example, frames of 0, 30 and 75 drag by 30 and then 45. Frames that
                // arrive while no fake drag is active are skipped and leave currentPosition
                // unchanged.
                viewPager.fakeDragBy(value - currentPosition.element)
                currentPosition.element = value
            }
        } catch (ex: IllegalStateException) {
            glance.internal.sdk.commons.Logger.logInfo("IllegalStateException Exception in ViewPagerAnimationHelper: ${ex.message}")
        }
    }
}

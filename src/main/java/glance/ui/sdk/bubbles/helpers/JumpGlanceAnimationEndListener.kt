/*
 * Ends a single jump animation run with no replay: it stops the ViewPager2 fake drag if one is
 * active, clears the shared isAnimating flag and calls onEnd.
 */
package glance.ui.sdk.bubbles.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.viewpager2.widget.ViewPager2

class JumpGlanceAnimationEndListener(
    private val state: ViewPagerAnimationHelper,
    private val onEnd: () -> Unit,
    private val viewPager: ViewPager2,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            // The fake drag ends only while one is in progress.
            if (viewPager.isFakeDragging)
                viewPager.endFakeDrag()
        } catch (ex: IllegalStateException) {
            glance.internal.sdk.commons.Logger.logInfo("IllegalStateException Exception in ViewPagerAnimationHelper: ${ex.message}")
        }
        // isAnimating is cleared before onEnd, so the callback already sees the animation as over.
        state.isAnimating = false
        onEnd()
    }
}

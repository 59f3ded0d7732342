/*
 * Applies each integer an animator produces as the target view's layout height, and sets the view
 * to GONE whenever that height is zero and to VISIBLE otherwise. Both branches of mode run the
 * same steps, so every mode value behaves the same.
 */
package glance.render.sdk.extensions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class HeightAnimatorListener(private val mode: Int, private val target: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast needs an animator built with integer values; a float animator would
                // throw ClassCastException here.
                val height = animation.animatedValue as Int
                val layoutParams: ViewGroup.LayoutParams = target.layoutParams
                layoutParams.height = height
                // The params object is assigned back because assigning layoutParams requests a new
                // layout, which changing the height field alone does not.
                target.layoutParams = layoutParams
                target.setVisibility(if (height != 0) View.VISIBLE else View.GONE)
            }

            else -> {
                val height = animation.animatedValue as Int
                val layoutParams: ViewGroup.LayoutParams = target.layoutParams
                layoutParams.height = height
                target.layoutParams = layoutParams
                target.setVisibility(if (height != 0) View.VISIBLE else View.GONE)
            }
        }
    }
}

/*
 * Runs one height animation at a time, writing each frame's value into the view's layout params.
 */
package com.dorririx.banner_ads_impl

import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.Job

/** Animates the banner's height; heightRange is the collapse, from its shown height to none. */
class BannerAdAnimation {
    class HeightRange(val startDp: Int, val endDp: Int)

    val heightRange = HeightRange(50, 0)
    var animator: ValueAnimator? = null
    var job: Job? = null

    fun animateHeightFromTo(view: View, from: Int, to: Int) {
        // Cancels a running animation so two never fight over the height.
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                // Values go straight into height, read as pixels; a view without layout params is
                // left unchanged.
                view.layoutParams?.let { params ->
                    params.height = it.animatedValue as Int
                    view.layoutParams = params
                }
            }
            start()
        }
    }
}

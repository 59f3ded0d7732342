/*
 * Runs one animated scroll of the coupon list that snaps the target item to the top, and lets the
 * host view's coupon list accept swiping only while that animation runs.
 */
package com.dorririx.platform.live.fomo.presentation

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CouponSmoothScroller(context: Context, private val view: FomoView): LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStart() {
        view.setCouponScrollable(true)
    }

    override fun onStop() {
        view.setCouponScrollable(false)
        super.onStop()
    }

    /**
     * 100 ms per inch: at 400 dpi each pixel takes 0.25 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
       return displayMetrics?.let {
            100f/displayMetrics.densityDpi
        } ?: run {
           25f/ displayMetrics!!.densityDpi
       }
    }
}

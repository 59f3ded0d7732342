/*
 * Ties a smooth scroller to TileAnimationHelper: c() switches the helper's layout scrolling on,
 * and d() switches it off before the base d() runs.
 */
package com.dorririx.lib_commerce_impl.presentation.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.t

internal class TileSmoothScroller(val tileAnimationHelper: TileAnimationHelper, context: Context) : t(context) {
    override fun c() {
        tileAnimationHelper.setLayoutScrollEnabled(true)
    }

    override fun d() {
        tileAnimationHelper.setLayoutScrollEnabled(false)
        super.d()
    }

    override fun h(displayMetrics: DisplayMetrics): Float {
        // At 400 dpi this gives 0.25.
        return displayMetrics?.densityDpi?.let { 100f / it.toFloat() } ?: 25f / displayMetrics.densityDpi
    }

    override fun k(): Int {
        return -1
    }
}

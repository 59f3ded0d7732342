package com.dorririx.platform.live.commerceTiles.presentation.views

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class ProductTilesSmoothScroller(
    context: Context, private val view: ProductTilesWidgetView
) : LinearSmoothScroller(context) {

    /**
     * Scrolling is turned on for the run (onStart) and off again when it stops (onStop), so the user can't drag
     * the collapsed tiles.
     */
    override fun onStop() {
        view.setProductTileScrollEnable(false)
        super.onStop()
    }

    override fun onStart() {
        view.setProductTileScrollEnable(true)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // 100f / densityDpi is four times LinearSmoothScroller's default of 25f. At 400 dpi that
        // is 0.25 ms per pixel.
        return displayMetrics?.let { 100f / displayMetrics.densityDpi }
            ?: (25f / displayMetrics!!.densityDpi)
    }

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

}

/*
 * Runs one auto scroll step for the tile list and holds the flags that gate it, reusing a single
 * TileSmoothScroller; setLayoutScrollEnabled locks or unlocks scrolling only on a
 * CustomLinearLayoutManager.
 */
package com.dorririx.lib_commerce_impl.presentation.views

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.layout.p0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.lib_commerce_api.abstraction.TileViewActionListener

internal class TileAnimationHelper(
    val tileAnimationView: TileAnimationView,
    val recyclerView: RecyclerView,
    val closeButton: ImageView,
    val tileViewActionListener: TileViewActionListener,
) {
    var autoScrollEnabled = false
    var scrollPending = false
    var scrollOffset = 0

    val smoothScroller: TileSmoothScroller by lazy {
        TileSmoothScroller(
            tileAnimationHelper = this,
            context = recyclerView.context
        )
    }

    fun scrollToNext(speed: Int) {
        // Stops unless visible, auto scroll is on, at least 2 tiles exist and no step is pending;
        // this class never clears scrollPending, so later calls return here until it is reset.
        if (!tileAnimationView.isVisible() || !autoScrollEnabled) return
        if(tileAnimationView.itemCount <= 1) return
        if(scrollPending) return
        setLayoutScrollEnabled(false)
        scrollPending = true

        tileAnimationView.onScrolled(dx = -scrollOffset, dy = speed)
        p0.i(closeButton, View.GONE, speed)
        recyclerView.l0(0)
        recyclerView.postDelayed({
            val currentItemIndex = (recyclerView.layoutManager as LinearLayoutManager).t()
            smoothScroller.let {
                // Target is the next index capped at the last: with 3 items, index 0 goes to 1 and
                // index 2 stays 2.
                it.a = (currentItemIndex + 1).coerceAtMost(tileAnimationView.itemCount - 1)
                recyclerView.layoutManager?.startSmoothScroll(it)
            }
        }, speed.toLong())
    }

    fun setLayoutScrollEnabled(boolean: Boolean) {
        (recyclerView.layoutManager as? CustomLinearLayoutManager)?.let {
            it.scrollEnabled = boolean
        }
    }
}

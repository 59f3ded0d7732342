/*
 * Makes a list appear endless: once scrolling stops, it jumps from either end item to an inner
 * position and reports the settled page to an optional listener.
 */
package glance.ui.sdk.producttiles.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.producttiles.utils.stacklayout.StackLayoutManager

class CycleRecyclerViewOnScroll(val pageListener: ((Int) -> Unit)? = null) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val adapterSize = recyclerView.adapter?.itemCount ?: 0
        val lmg = recyclerView.layoutManager
        // Lists of zero or one item never jump.
        if (adapterSize <= 1) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Other layout managers give null, so nothing happens.
            val firstVisiblePosition: Int? = when (lmg) {
                is LinearLayoutManager -> lmg.findFirstVisibleItemPosition()
                is StackLayoutManager -> lmg.firstVisibleItemPosition
                else -> {
                    null
                }
            }
            firstVisiblePosition?.let {
                // With 5 items, stopping at 0 jumps to 3 without reporting a page, and stopping at
                // 4 jumps to 1 and reports 1.
                when (it) {
                    0 -> {
                        recyclerView.scrollToPosition(adapterSize - 2)
                    }

                    adapterSize - 1 -> {
                        recyclerView.scrollToPosition(1)
                        pageListener?.invoke(1)
                    }

                    else -> {
                        // Inner positions are reported as they are.
                        pageListener?.invoke(it)
                    }
                }
            }

        }
    }
}

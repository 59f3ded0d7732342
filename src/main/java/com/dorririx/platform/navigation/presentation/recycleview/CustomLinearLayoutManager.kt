package com.dorririx.platform.navigation.presentation.recycleview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager that survives an adapter changing under a running layout (it drops that pass); with
 * [isSwipeEnabled] off the feed can't be swiped to another stream.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int = VERTICAL) : LinearLayoutManager(context, orientation, false) {
    var isSwipeEnabled = true

    override fun canScrollVertically() = isSwipeEnabled && super.canScrollVertically()

    override fun canScrollHorizontally() = isSwipeEnabled && super.canScrollHorizontally()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}

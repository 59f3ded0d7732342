/*
 * Extends PagerSnapHelper with a scroll listener. Each time scrolling settles, the listener finds
 * the snapped view's adapter position. It calls onSnap only when that position differs from the
 * one last seen, and it first shifts the old value into previousPosition.
 */
package com.dorririx.platform.base.ui.snapHelper

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps a feed one page at a time and reports each change of the page in view ([onSnap] with the old and new position). */
class ObservablePagerSnapHelper(private val onSnap: (Int, Int) -> Unit) : PagerSnapHelper() {
    /**
     * Starts at 0, so if the list first settles on item 0, no callback fires.
     */
    var currentPosition = 0
    var previousPosition = 0
    private var attachedRecyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val snapView = findSnapView(recyclerView.layoutManager ?: return) ?: return
            val position = recyclerView.getChildAdapterPosition(snapView)
            if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                previousPosition = currentPosition
                currentPosition = position
                onSnap(previousPosition, position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Removes the listener from the previous list and from the new one before adding it, so no
        // list ever holds two copies.
        attachedRecyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        attachedRecyclerView = recyclerView
    }
}

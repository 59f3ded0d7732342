/*
 * Keeps a live comment list pinned to its newest item and shows a counter view when comments
 * arrive while the reader is scrolled up. scrollTo moves the RecyclerView. updateSeeMoreVisibility
 * compares the item count with baselineCount, the highest first-visible position seen, to show or
 * hide the counter. Tapping the counter sets isAtBottom and scrolls, so the next update hides it.
 */
package com.dorririx.core.live.comment.util

import android.content.Context
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

class AutoScrollingHelper(val context : Context,
                          val seeMoreView : TextView,
                          val recyclerView: RecyclerView,
                          val itemCountProvider: () -> Int,
                          val onNewCommentsListener: () -> Unit,
                          val autoScrollEnabled : Boolean,
                          val onCommentSingleTap: () -> Unit
) {
    private val resourceProvider by lazy { (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider() }

    var pendingScrollFlag = false
    private val smoothScroller by lazy {
        TopAlignSmoothScroller(context)
    }

    private class TopAlignSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel, 500 / densityDpi: at 320 dpi a pixel takes about
            // 1.56 ms, so 1000 pixels take about 1.6 seconds.
            return displayMetrics?.let { 500f / it.densityDpi } ?: 25f / displayMetrics.densityDpi
        }

        override fun getVerticalSnapPreference(): Int {
            // Lines the target item's bottom edge up with the list's bottom edge when scrolling
            // stops.
            return SNAP_TO_END
        }
    }


    /**
     * Position -1 is ignored. An animated request that arrives while a smooth scroll is already
     * running does nothing, because the single scroller instance is reused.
     */
    fun scrollTo(animate: Boolean, position: Int) {
        if (position == -1) return
        if (recyclerView.layoutManager == null) return
        if (animate && recyclerView.layoutManager?.isSmoothScrolling == false) {
            smoothScroller.targetPosition = position
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        } else if (!animate) {
            recyclerView.scrollToPosition(position)
        }
    }

    var seeMoreVisibleFlag = false
    var userScrolling = false
    /**
     * updateSeeMoreVisibility only raises this, and items past it count as new.
     */
    var baselineCount = INITIAL_COUNT
    var newCommentsNotified = false
    var isAtBottom = true

    init {
        recyclerView.addOnScrollListener(AutoScrollingScrollListener(this))
        seeMoreView.setOnClickListener {
            isAtBottom = true
            scrollTo(true, getItemCount())
            seeMoreView.hide()
        }
        recyclerView.addOnItemTouchListener(UserScrollingListener(this))
    }

    fun updateSeeMoreVisibility() {
        val firstVisiblePosition = getFirstVisibleItemPosition()
        if (firstVisiblePosition > baselineCount) {
            baselineCount = firstVisiblePosition
        }
        // For example, 50 items with baselineCount 40 gives 10. When not at the bottom, the view
        // then reads 10 plus the new-comments string, and 150 items would read 99+.
        val newItemsCount = getItemCount() - baselineCount
        val newItemsCount2 = getItemCount() - getFirstVisibleItemPosition()
        if (newItemsCount > 1 && !isAtBottom) {
            seeMoreView.text = if (newItemsCount > 99) "99+ ${resourceProvider.getString(com.dorririx.common.R.string.new_comments)}" else "$newItemsCount ${resourceProvider.getString(com.dorririx.common.R.string.new_comments)}"
            seeMoreView.show()
            // The listener fires once per shown episode, until the hide branch resets
            // newCommentsNotified.
            if(!newCommentsNotified)
                onNewCommentsListener()
            newCommentsNotified = true
        } else if (isAtBottom || (newItemsCount2 <= 1 && !userScrolling)) {
            isAtBottom = true
            seeMoreView.hide()
            newCommentsNotified = false
        }
    }

    fun getItemCount(): Int {
        return itemCountProvider()
    }

    fun getFirstVisibleItemPosition(): Int {
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?:
        return Int.MAX_VALUE
    }

    companion object {
        const val INITIAL_COUNT = 0
    }


}

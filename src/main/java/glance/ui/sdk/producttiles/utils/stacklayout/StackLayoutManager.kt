package glance.ui.sdk.producttiles.utils.stacklayout

import android.graphics.PointF
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * Lays the product tiles side by side, each as wide as the list, so one tile shows at a time; the list scrolls
 * sideways from tile to tile.
 */
class StackLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    private var scrollOffset = 0
    private var pendingPosition = RecyclerView.NO_POSITION

    /** The tile at the list's left edge, or NO_POSITION while the list is empty or not laid out. */
    val firstVisibleItemPosition: Int
        get() = if (itemCount == 0 || width == 0) RecyclerView.NO_POSITION else min(scrollOffset / width, itemCount - 1)

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0 || width == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * width
            pendingPosition = RecyclerView.NO_POSITION
        }
        scrollOffset = scrollOffset.coerceIn(0, (state.itemCount - 1) * width)
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (itemCount == 0 || width == 0) return 0
        val target = (scrollOffset + dx).coerceIn(0, (itemCount - 1) * width)
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        startSmoothScroll(LinearSmoothScroller(recyclerView.context).apply { targetPosition = position })
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF =
        PointF(if (targetPosition * width > scrollOffset) 1f else -1f, 0f)

    /** Lays out the tiles that the window shows now: the one at the left edge and, while between two, the next. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val first = scrollOffset / width
        val last = min(itemCount - 1, (scrollOffset + width - 1) / width)
        for (position in max(0, first)..last) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val left = position * width - scrollOffset
            layoutDecoratedWithMargins(view, left, paddingTop, left + width, paddingTop + getDecoratedMeasuredHeight(view))
        }
    }
}

/*
 * Spaces grid cells by a 14dp gap: full width at the grid's outer left and right edges and below
 * each cell, half between columns and above first-row cells.
 */
package glance.ui.sdk.onboarding.util

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Whole pixels; at density 2 this is 28.
     */
    private val spacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: android.view.View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val mLayoutManager = (parent.layoutManager as GridLayoutManager)
        val cols = mLayoutManager.spanCount
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams

        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize

        if (spanIndex == 0) {
            outRect.left = this.spacing
        } else {
            outRect.left = this.spacing / 2
        }
        // With 3 columns, a one-span cell at index 1 gives 2, not 3, so its right gap is half;
        // index 2 gets the full gap.
        if (spanSize + spanIndex == cols) {
            outRect.right = this.spacing
        } else {
            outRect.right = this.spacing / 2
        }
        // Holds for first-row cells when each earlier cell spans one column.
        if (spanIndex == parent.getChildAdapterPosition(view)) {
            outRect.top = this.spacing / 2
        }
        outRect.bottom = this.spacing
    }
}

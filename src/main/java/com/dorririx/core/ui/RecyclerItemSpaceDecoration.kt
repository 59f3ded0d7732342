/*
 * Sets one fixed offset per side for every item of a list it decorates.
 */
package com.dorririx.core.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space in px around each item of a list. */
class RecyclerItemSpaceDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * The item's position is not read, so the first and last items get the same space as the rest.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}

/*
 * Paints the divider under each laid-out child, spanning the list's width inside its horizontal
 * padding.
 */
package com.dorririx.platform.feed.presentation.recycleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Draws [drawable] below every item but the last. */
class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    var drawable: Drawable? = null

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Uses the adapter's item count, not the child count, so only the real last item goes
            // without a divider; with 20 items, position 19 gets none.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}

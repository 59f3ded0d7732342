package glance.ui.sdk.producttiles.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The space around each product tile: [spacingPx], or 4dp on each side when null. */
class ProductItemDecoration(private val spacingPx: Int?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = spacingPx ?: (4 * Resources.getSystem().displayMetrics.density).toInt()
        outRect.set(space, 0, space, 0)
    }
}

/*
 * Wraps the product tiles widget after it has been merged into its view. bind casts the root,
 * looks up the container, close button, divider and list, and wraps the shimmer_view child in its
 * own small binding for the loading placeholder.
 */
package com.dorririx.platform.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R
import com.facebook.shimmer.ShimmerFrameLayout

/** The stream's product tiles widget's view binding (layout product_tiles_widget_view, merged into the view). */
class ProductTileWidgetViewBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val closeBtn: ImageView,
    val headerDivider: View,
    val recyclerView: RecyclerView,
    val shimmerViewLayout: ProductTilesShimmerBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The shimmer child must be a ShimmerFrameLayout; it becomes the root of
         * ProductTilesShimmerBinding.
         */
        fun bind(view: View) = ProductTileWidgetViewBinding(view as ConstraintLayout, view.findViewById(R.id.container),
            view.findViewById(R.id.close_btn), view.findViewById(R.id.header_divider), view.findViewById(R.id.recycler_view),
            ProductTilesShimmerBinding(view.findViewById(R.id.shimmer_view)))
    }
}

/** The tiles' loading placeholder. */
class ProductTilesShimmerBinding(val shimmerView: ShimmerFrameLayout) : ViewBinding {
    override fun getRoot(): ShimmerFrameLayout = shimmerView
}

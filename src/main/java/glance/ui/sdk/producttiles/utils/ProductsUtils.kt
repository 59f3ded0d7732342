package glance.ui.sdk.producttiles.utils

import androidx.recyclerview.widget.RecyclerView
import glance.content.sdk.model.producttiles.data.Product

/** The product tiles' list as they cycle through it. */
object ProductsUtils {

    /**
     * The products in a random order; with two or more, a copy of the last stands before the first and a copy of the
     * first after the last, so that the tiles cycle (CycleRecyclerViewOnScroll, ProductTilesView.startScrolling).
     */
    fun shuffleList(products: List<Product>): List<Product> {
        val shuffled = products.shuffled()
        return if (shuffled.size > 1) listOf(shuffled.last()) + shuffled + shuffled.first() else shuffled
    }

    /** Once the tiles are measured, they stand on the first real product, past the leading copy. */
    fun RecyclerView.afterMeasured() {
        scrollToPosition(1)
    }
}

package com.dorririx.platform.producttiles.presentation.views

import android.view.View
import com.dorririx.platform.base.data.models.Product

internal class FirstVisibleTileClickListener (
    private val view: ProductTilesView
): (View) -> Unit {

    override fun invoke(clickedView: View): Unit {
        val firstVisibleItemPosition = ProductTilesView.managerOf(view).getFirstVisibleItemPosition()
        // getOrNull yields null when the first visible position is outside the item list.
        val product: Product? = ProductTilesView.productListAdapterOf(view).items.getOrNull(firstVisibleItemPosition) as Product?
        product?.let { ProductTilesView.itemTileClickListenerOf(view).invoke(it) }
    }
}

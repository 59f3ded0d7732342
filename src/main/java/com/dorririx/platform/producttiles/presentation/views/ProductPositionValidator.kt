/*
 * Checks each given position by calling validateProductAt, which throws when no product sits at
 * that position.
 */
package com.dorririx.platform.producttiles.presentation.views

import com.dorririx.platform.producttiles.presentation.callback.ProductTileCallback

internal class ProductPositionValidator (
    private val view: ProductTilesView,
    private val listener: ProductTileCallback
): (Int) -> Unit {

    override fun invoke(position: Int): Unit {
        ProductTilesView.validateProductAt(view, position)
    }
}

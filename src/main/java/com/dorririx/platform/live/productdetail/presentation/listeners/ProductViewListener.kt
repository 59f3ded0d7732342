/*
 * Declares the callbacks the product tiles raise on the live page: impressions, tile and detail
 * clicks, pin changes, tray toggles, add-to-cart actions, variant picks and redirects. Most pass
 * the tile model together with its position and tray or pin state, so an implementer can log or
 * navigate without looking the tile up again.
 */
package com.dorririx.platform.live.productdetail.presentation.listeners

import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductTileDetailModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel

/** What the stream's product tiles report to the live page: their events, and the sheets and pages they open. */
interface ProductViewListener {
    fun onPinnedStateChanged(productId: String?, channelId: String?, creatorId: String?, streamId: String?, eventSource: String?, isPinned: Boolean)

    fun onRedirectionClicked(redirectionUrl: String?, ctaType: String?, positionIndex: String?, amountPaid: String?)

    fun onProductImpression(productTile: ProductTileDetailModel)

    fun onProductSelected(productDataModel: ProductTileDataModel)

    fun onProductTileClicked(productTile: ProductTileDetailModel, isProductTrayExpanded: Boolean?, position: Int?, isPinned: Boolean)

    fun onProductTrayToggled(eventType: String, isExpanded: Boolean, model: ProductTileDetailModel)

    /**
     * One callback carries two actions that isAddToCart tells apart. productId and productName are
     * non-null here, while variantSelected may be null.
     */
    fun onAddToCart(
        productTile: ProductTileDetailModel, isAddToCart: Boolean, eventAction: String, productId: String, productName: String,
        variantSelected: String?, position: Int, isProductTrayExpanded: Boolean, isPinned: Boolean
    )

    fun onProductDetailClicked(productDetailClickModel: ProductDetailClickModel)
}

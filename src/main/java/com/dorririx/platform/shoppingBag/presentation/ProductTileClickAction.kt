/*
 * Routes a product tile click by its navigation type. The clicked product's detail is first stored
 * in the product detail view model. For 113 and 114, a product with a single variant goes straight
 * to addToBagProduct, and any other product opens the tile picker. For 105 the click is logged
 * with its position and the detail sheet opens. A null model or any other type only stores the
 * detail.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel

/**
 * @suppress
 */
@Suppress("MagicNumber")
internal class ProductTileClickAction(private val fragment: ShoppingBagFragment) :
    (ProductTileClickModel?, Int) -> Unit {

    override fun invoke(model: ProductTileClickModel?, position: Int): Unit = with(fragment) {
        // Runs before the branch, so every click replaces the stored detail, even with null.
        productDetailViewModel.productDetail = model?.productDetailDataModel

        // 114 and 113 add the product to the bag, 105 opens its details
        when (model?.navigationType) {
            114,
            113 -> {
                val product = model.productDetailDataModel
                // A null product makes hasSingleVariant() null, so it takes the picker branch with
                // null variants.
                when (product?.hasSingleVariant()) {
                    true -> {
                        // getOrNull(0) passes null when the variant list is empty or null, and
                        // does not throw.
                        addToBagProduct(
                            SelectedProductVariantModel(
                                product.productVariants?.getOrNull(0),
                                0,
                                model.navigationType,
                                product.id,
                                product.name
                            ),
                            model.navigationType
                        )
                    }
                    else -> {
                        // Several variants open the tile picker; productId is filled from
                        // product.id, or an empty string when either is null.
                        liveSharedViewModel.openProductTile(
                            ProductTileDataModel(
                                productVariants = product?.productVariants,
                                position = model.navigationType,
                                productId = product?.id ?: "",
                                channelId = this.shoppingBagViewModel.argument?.channelId,
                                creatorId = this.shoppingBagViewModel.argument?.creatorId,
                                streamId = this.shoppingBagViewModel.argument?.streamId,
                                source = position
                            )
                        )
                    }
                }
            }
            105 -> {
                // The click is logged before the sheet opens, and it keeps the tile's position.
                shoppingBagLogger.logOnClickProductTileInProductCarousel(
                    channelId = shoppingBagViewModel.argument?.channelId,
                    streamId = shoppingBagViewModel.argument?.streamId,
                    navSource = shoppingBagViewModel.argument?.source,
                    cartId = shoppingBagViewModel.cartId,
                    position = position
                )
                // The id passed here is null when the product detail is missing.
                showProductDetailSheet(model.productDetailDataModel?.id)
            }
        }
    }
}

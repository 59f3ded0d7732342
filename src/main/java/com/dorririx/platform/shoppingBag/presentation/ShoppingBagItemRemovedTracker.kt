/*
 * Removes a product variant from the bag through the fragment's view model, then logs a
 * "remove_from_cart" click event whose payload carries only channel and stream ids, with product
 * id, name, SKU and image URL filling the argument positions the coupon trackers leave null.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.shoppingBag.ShoppingBagLogger
import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant

internal class ShoppingBagItemRemovedTracker(
    private val fragment: ShoppingBagFragment,
    private val currentProductVariant: CartProductVariant?,
    private val data: CartItem?
) {

    suspend operator fun invoke() {
        fragment.shoppingBagViewModel.removeShoppingBagItem(
            currentProductVariant?.variantId ?: return
        )
        val logger: ShoppingBagLogger = fragment.shoppingBagLogger
        val event = AnalyticsEvent(
            "click", "shopping_bag",
            GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId
                )
            ),
            "remove_from_cart",
            fragment.shoppingBagViewModel.argument?.source,
            logger.screenName,
            data?.productId,
            data?.productName,
            currentProductVariant?.sku,
            currentProductVariant?.imageUrl,
            fragment.shoppingBagViewModel.cartId
        )
        logger.analyticsManager.logEvent(event)
    }
}

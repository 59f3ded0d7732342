/*
 * Rebuilds the analytics list of product variant briefs from a cart: the list is cleared first,
 * then each cart item's brief list is added.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceAnalytics
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun updateProductVariantDataSource(result: ShoppingBagDataModel) {
    CommerceAnalytics.productVariantBriefs.clear()
    // When cartItems is null the list stays empty after the clear.
    result.cartItems?.forEach { data ->
        CommerceAnalytics.addProductVariantBrief(data?.productVariantBriefList)
    }
}

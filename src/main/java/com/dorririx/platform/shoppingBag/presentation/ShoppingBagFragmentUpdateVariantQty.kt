/*
 * Sends a selected variant's id and quantity to the bag view model.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel

internal suspend fun ShoppingBagFragment.updateVariantQty(selectProductVariant:
    SelectedProductVariantModel?) {
  // Missing selection or id skips the call; quantity may stay null.
  shoppingBagViewModel.updateVariantQty(selectProductVariant?.productVariant?.variantId() ?: return,
      selectProductVariant?.productVariant?.quantity())
}

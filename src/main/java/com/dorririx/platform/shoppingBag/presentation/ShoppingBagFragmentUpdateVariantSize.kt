/*
 * Passes a selected variant's id, index and size, plus the pending coupon, to the bag view model.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel

internal suspend fun ShoppingBagFragment.updateVariantSize(selectProductVariant:
    SelectedProductVariantModel?) {
  // Any null id, coupon or size skips the call, but index may be null.
  shoppingBagViewModel.updateVariantSize(selectProductVariant?.productVariant?.variantId() ?: return,
      selectProductVariant?.productVariant?.index(), shoppingBagViewModel.pendingCoupon ?: return,
      selectProductVariant?.productVariant?.size() ?: return)
}

/*
 * A predicate that matches cart variants by the id of a given variant.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant

class CartProductVariantPositionFilter(private val productVariant: CartProductVariant?): (CartProductVariant?) -> Boolean {
    override fun invoke(variant: CartProductVariant?): Boolean {
        // Null variants or null ids compare equal, so they match each other.
        return productVariant?.id == variant?.id
    }

}

/*
 * Moves a cart item from one product variant to another with a PUT whose query string carries the
 * quantity and both variant values, returning the updated cart or null if the request throws.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun updateVariantSizeCall(
    cartItemId: String,
    cartQuantity: Int?,
    oldProductVariant: String,
    newProductVariant: String
): ShoppingBagDataModel? {
    // Values go in as given: item "abc", quantity 1, variants "v1" to "v2" gives
    // .../cartItems/abc/productVariant?cartQuantity=1&oldProductVariant=v1&newProductVariant=v2.
    val endPoint = "/shopping/carts/0/cartItems/$cartItemId/productVariant?cartQuantity=$cartQuantity&oldProductVariant=$oldProductVariant&newProductVariant=$newProductVariant"
    return try {
        BaseRemoteDataSource.asyncPUT(endPoint, ShoppingBagDataModel::class, null, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
    } catch (e: Exception) {
        null
    }
}

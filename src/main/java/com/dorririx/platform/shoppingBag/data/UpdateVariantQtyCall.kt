/*
 * Sets a cart item's quantity with a PUT that carries the value in the query string, returning the
 * updated cart or null if the request throws.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun updateVariantQtyCall(
    cartItemId: String,
    cartQuantity: Int?
): ShoppingBagDataModel? {
    // For cartItemId "abc" and quantity 2 this builds
    // /shopping/carts/0/cartItems/abc?cartQuantity=2; a null quantity is written as the text null.
    val endPoint = "/shopping/carts/0/cartItems/$cartItemId?cartQuantity=$cartQuantity"
    return try {
        BaseRemoteDataSource.asyncPUT(endPoint, ShoppingBagDataModel::class, null, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
    } catch (e: Exception) {
        null
    }
}

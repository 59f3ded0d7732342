/*
 * Sends a DELETE for one cart item by id and returns the cart the server sends back, turning any
 * thrown exception into null.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun deleteShoppingBagItemCall(cartItemId: String): ShoppingBagDataModel? {
    val endPoint = "/shopping/carts/0/cartItems/$cartItemId"
    return try {
        BaseRemoteDataSource.asyncDELETE(endPoint, ShoppingBagDataModel::class, null, 0)
    } catch (e: Exception) {
        null
    }
}

/*
 * Deletes a coupon from the cart by its id and returns the updated cart, or null if the request
 * throws.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun removeApiCall(couponId: String): ShoppingBagDataModel? {
    return try {
        BaseRemoteDataSource.asyncDELETE("/shopping/carts/0/coupons/$couponId", ShoppingBagDataModel::class, null, 0)
    } catch (e: Exception) {
        null
    }
}

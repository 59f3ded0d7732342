package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

/**
 * Any exception becomes null, and couponId is inserted into the path unchanged.
 */
suspend fun removeApiCall(couponId: String): ShoppingBagDataModel? {
    return try {
        BaseRemoteDataSource.deleteRequest("/shopping/carts/0/coupons/$couponId",
            ShoppingBagDataModel::class)
    } catch (e: Exception) {
        null
    }
}

/*
 * Gets the coupons applicable to the cart with auth headers and returns them, or null if the
 * request throws.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel

suspend fun fetchApplicableCoupons(): CouponDataModel? {
    return try {
        BaseRemoteDataSource.asyncGET("/shopping/carts/0/coupons", CouponDataModel::class, AuthTokenManager.getHeaders().toMutableMap(), null)
    } catch (e: Exception) {
        null
    }
}

package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.Encryptor
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel

/**
 * Any exception becomes null, so callers get no detail about the failure.
 */
suspend fun fetchApplicableCoupons(): CouponDataModel? {
    return try {
        BaseRemoteDataSource.getRequest(
            "/shopping/carts/0/coupons", CouponDataModel::class,
            headers = Encryptor.getHeaders()
        )
    } catch (e: Exception) {
        null
    }
}

/*
 * Emits a single result for the applicable coupons: Idle with the data, or Success wrapping a
 * NullPointerException when fetchApplicableCoupons returned null.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun fetchCouponsFlow() = flow<NetworkResult<CouponDataModel>> {
    // No Loading is emitted first, and the cart cache is not touched.
    withContext(Dispatchers.IO) { fetchApplicableCoupons() }?.let {
        emit(NetworkResult.Idle(it))
    } ?: emit(NetworkResult.Success(NullPointerException()))
}

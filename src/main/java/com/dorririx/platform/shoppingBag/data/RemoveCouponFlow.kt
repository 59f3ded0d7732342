/*
 * Emits Loading, removes the coupon on the IO dispatcher, updates the cart cache with the result
 * even when it is null, then emits Idle with the cart or Success wrapping a NullPointerException.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun removeCouponFlow(dataSource: ShoppingBagRemoteDataSource, couponId: String) = flow<NetworkResult<ShoppingBagDataModel>> {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { removeApiCall(couponId) }
    dataSource.updateCartCache(result)
    result?.let {
        emit(NetworkResult.Idle(it))
    } ?: emit(NetworkResult.Success(NullPointerException()))
}

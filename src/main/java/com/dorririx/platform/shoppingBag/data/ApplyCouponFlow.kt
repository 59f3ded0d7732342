/*
 * Emits Loading, runs applyCouponApiCall on the IO dispatcher, then emits either the cart as Idle
 * or exactly one error result, reading coupon errors out of the exception message.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.gson.GsonParser
import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.CouponErrorModel
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun applyCouponFlow(dataSource: ShoppingBagRemoteDataSource, couponCode: String) = flow<NetworkResult<ShoppingBagDataModel>> {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { applyCouponApiCall(couponCode) }
    when (result) {
        is ShoppingBagDataModel -> {
            emit(NetworkResult.Idle(result))
            // The cache is updated after Idle is emitted, so a collector handling Idle may still
            // read the previous cart from the cache.
            dataSource.updateCartCache(result)
        }
        else -> {
            val errorMessage = (result as? Exception)?.message
            // ECODE-451 errors carry a CouponErrorModel as their message
            if (errorMessage != null && errorMessage.contains("ECODE-451")) {
                GsonParser.fromJson(errorMessage, CouponErrorModel::class.java)?.let {
                    emit(NetworkResult.Success(Exception(it.errorMessage)))
                    // Ends the flow so the generic error below is not emitted as well.
                    return@flow
                }
            }
            // Reached for null results, other exceptions, and coupon errors whose message does not
            // parse.
            emit(NetworkResult.Success(NullPointerException()))
        }
    }
}

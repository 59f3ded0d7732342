package com.shop.common.api.shared

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails
import kotlinx.coroutines.flow.Flow

/** What every shop screen shares: the entry's UTM values, the signed-in user's ids and the cart. */
interface SharedUseCase : UtmTracker {
    fun getCartData(cartId: String): Flow<ApiResult<CartDetails>>
    fun getAuthToken(): String
    fun getDeviceId(): String?
    fun getUserEmail(): String
    fun getUserPhone(): String
    fun getUserId(): String?
    fun getCartId(): String
}

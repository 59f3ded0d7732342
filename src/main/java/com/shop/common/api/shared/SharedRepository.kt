package com.shop.common.api.shared

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails
import kotlinx.coroutines.flow.Flow

/** The cart count from the backend and the user's ids from the store. */
interface SharedRepository {
    fun getCartData(userId: String): Flow<ApiResult<CartDetails>>
    fun getString(key: String): String?
    fun getUserId(): String?
}

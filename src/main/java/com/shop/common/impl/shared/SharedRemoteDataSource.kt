/*
 * Fetches a user's cart details, id possibly null, as an ApiResult.
 */
package com.shop.common.impl.shared

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails

interface SharedRemoteDataSource {
    suspend fun fetchCartData(userId: String?): ApiResult<CartDetails>
}

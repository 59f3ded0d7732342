/*
 * Emits Loading, then the single result of fetching cart data for the given user, into the
 * collecting flow.
 */
package com.shop.common.impl.shared

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<CartDetails>>.emitCartData(
    remoteDataSource: SharedRemoteDataSource,
    userId: String,
) {
    emit(ApiResult.Loading())
    val response = remoteDataSource.fetchCartData(userId)
    emit(response)
}

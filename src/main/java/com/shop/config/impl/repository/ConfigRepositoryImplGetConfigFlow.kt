/*
 * Emits a loading state, then the config fetch result, once for each collector of the flow.
 */
package com.shop.config.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.config.api.data.ConfigResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ConfigRepositoryImpl.getConfigFlow(): Flow<ApiResult<ConfigResponse>> = flow {
    emit(ApiResult.Loading())
    // With no "user_id" in prefs, the fetch is called with null.
    val userId = prefs.getString("user_id", null)
    emit(configDataSource.fetchConfig(userId))
}

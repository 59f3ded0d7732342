/*
 * Sends the given gender with the "user_id" and "gp_id" from prefs as a persona update, emitting
 * loading first and then the update's result.
 */
package com.shop.home.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.UserPersona
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun HomeRepositoryImpl.updateUserPersonaFlow(gender: String): Flow<ApiResult<Boolean>> = flow {
    emit(ApiResult.Loading())
    // Either id may be null; the request is still built and sent.
    val request = UserPersona(
        prefs.getString("user_id", null),
        gender,
        prefs.getString("gp_id", null)
    )
    emit(homeApi.updateUserPersona(request))
}

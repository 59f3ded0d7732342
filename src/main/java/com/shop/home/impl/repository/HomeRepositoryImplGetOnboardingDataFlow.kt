/*
 * Emits a loading state, then onboarding data fetched for the user id in prefs; each collection
 * repeats the read and the fetch.
 */
package com.shop.home.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.OnboardingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun HomeRepositoryImpl.getOnboardingDataFlow(): Flow<ApiResult<OnboardingData>> = flow {
    emit(ApiResult.Loading())
    // An absent "user_id" yields null, which is sent as is.
    val userId = prefs.getString("user_id", null)
    emit(homeApi.fetchOnboardingData(userId))
}

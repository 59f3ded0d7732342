package com.shop.home.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.HomeFeedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun HomeRepositoryImpl.getHomeDataFlow(pagingKey: Int?, gender: String?): Flow<ApiResult<HomeFeedData>> = flow {
    emit(ApiResult.Loading())
    val selectedGender = gender ?: getGender()
    // A missing user id or gender stays null; they and pagingKey are sent as given.
    val userId = prefs.getString("user_id", null)
    emit(homeApi.fetchHomeData(pagingKey, userId, selectedGender))
}

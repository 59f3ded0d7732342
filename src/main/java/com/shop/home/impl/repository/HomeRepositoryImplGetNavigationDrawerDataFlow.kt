/*
 * Emits a loading state, then the drawer data fetched for the user id read from prefs.
 */
package com.shop.home.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.DrawerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun HomeRepositoryImpl.getNavigationDrawerDataFlow(): Flow<ApiResult<DrawerData>> = flow {
    emit(ApiResult.Loading())
    // A missing "user_id" entry is passed on as null, not skipped.
    val userId = prefs.getString("user_id", null)
    emit(homeApi.fetchNavigationDrawerData(userId))
}

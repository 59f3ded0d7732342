/*
 * Posts with no body to the user-mapping endpoint and returns the response wrapped in Idle, or the
 * caught exception itself wrapped in Success, so the original exception type is kept.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.Shop101UserInfo

suspend fun mapShop101User(): NetworkResult<Shop101UserInfo> {
    return try {
        val result = BaseRemoteDataSource.asyncPOST("/shopping/shop101UserMappingInfo", Shop101UserInfo::class, null, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
        NetworkResult.Idle(result)
    } catch (e: Exception) {
        NetworkResult.Success(e)
    }
}

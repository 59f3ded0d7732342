/*
 * Posts a merge request with no body, caches the returned cart, and returns it as Idle, or the
 * caught exception as Success.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun mergeCart(dataSource: ShoppingBagRemoteDataSource): NetworkResult<ShoppingBagDataModel> {
    return try {
        val result = BaseRemoteDataSource.asyncPOST("/shopping/carts/merge", ShoppingBagDataModel::class, null, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
        // Skipped when the POST throws, so on failure this function leaves the cache as it was.
        dataSource.updateCartCache(result)
        NetworkResult.Idle(result)
    } catch (e: Exception) {
        NetworkResult.Success(e)
    }
}

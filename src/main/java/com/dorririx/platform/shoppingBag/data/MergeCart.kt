package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.Encryptor
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun mergeCart(dataSource: ShoppingBagRemoteDataSource): NetworkResult<ShoppingBagDataModel> {
    return try {
        val result = BaseRemoteDataSource.postRequest("/shopping/carts/merge",
            ShoppingBagDataModel::class, null, Encryptor.getHeaders())
        // Reached only after a successful post. An exception from the cache update is also
        // returned as Success.
        dataSource.updateCartCache(result)
        NetworkResult.Idle(result)
    } catch (e: Exception) {
        NetworkResult.Success(e)
    }
}

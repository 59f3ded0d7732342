/*
 * Emits Loading, runs deleteShoppingBagItemCall on the IO dispatcher, updates the cart cache, then
 * emits the cart as Idle, or Success wrapping a NullPointerException when the call returned null.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun deleteShoppingBagItemFlow(dataSource: ShoppingBagRemoteDataSource, cartItemId: String) = flow<NetworkResult<ShoppingBagDataModel>> {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { deleteShoppingBagItemCall(cartItemId) }
    // Called before the null check, so a failed call passes null to the cache.
    dataSource.updateCartCache(result)
    result?.let {
        emit(NetworkResult.Idle(it))
    } ?: emit(NetworkResult.Success(NullPointerException()))
}

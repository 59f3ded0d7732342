/*
 * Emits Loading, loads the cart on the IO dispatcher, stores the result in the data source's
 * cache, then emits Idle with the cart or Success wrapping a NullPointerException.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun fetchShoppingBagDataFlow(
    shoppingBagDataSource: ShoppingBagRemoteDataSource
): Flow<NetworkResult<ShoppingBagDataModel>> = flow {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { fetchShoppingBagResponse() }
    // Written before emitting, so a collector handling Idle already sees the new cache; a null
    // result is passed on too.
    shoppingBagDataSource.updateCartCache(result)
    if (result != null) {
        emit(NetworkResult.Idle(result))
    } else {
        emit(NetworkResult.Success(NullPointerException()))
    }
}

/*
 * Emits Loading, runs updateVariantQtyCall on the IO dispatcher, passes its result to the cart
 * cache even if null, then emits Idle with the cart or Success wrapping a NullPointerException.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun updateVariantQtyFlow(
    dataSource: ShoppingBagRemoteDataSource,
    cartItemId: String,
    cartQuantity: Int?
) = flow<NetworkResult<ShoppingBagDataModel>> {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { updateVariantQtyCall(cartItemId, cartQuantity) }
    dataSource.updateCartCache(result)
    result?.let {
        emit(NetworkResult.Idle(it))
    } ?: emit(NetworkResult.Success(NullPointerException()))
}

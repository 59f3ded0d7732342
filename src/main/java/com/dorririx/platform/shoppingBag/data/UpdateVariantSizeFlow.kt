/*
 * Emits Loading, runs updateVariantSizeCall on the IO dispatcher, updates the cart cache with the
 * result before emitting, then emits Idle with the new cart, or Success wrapping a
 * NullPointerException when the call returned null.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun updateVariantSizeFlow(
    dataSource: ShoppingBagRemoteDataSource,
    cartItemId: String,
    cartQuantity: Int?,
    oldProductVariant: String,
    newProductVariant: String
) = flow<NetworkResult<ShoppingBagDataModel>> {
    emit(NetworkResult.Loading)
    val result = withContext(Dispatchers.IO) { updateVariantSizeCall(cartItemId, cartQuantity, oldProductVariant, newProductVariant) }
    dataSource.updateCartCache(result)
    result?.let {
        emit(NetworkResult.Idle(it))
    } ?: emit(NetworkResult.Success(NullPointerException()))
}

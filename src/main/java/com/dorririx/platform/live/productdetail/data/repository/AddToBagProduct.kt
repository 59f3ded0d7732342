/*
 * Reports an add-to-bag request to the flow's collector as a sequence of states. Loading comes
 * first, then Error when the data source returns null, or Idle carrying the response. The data
 * source catches its own exceptions and returns null, so every failure reaches collectors as an
 * Error wrapping a NullPointerException.
 */
package com.dorririx.platform.live.productdetail.data.repository

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceAnalytics
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import com.dorririx.platform.live.productdetail.data.source.CartOperationDataSource
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<NetworkResult<AddToBagResponse?>>.addToBagProduct(
    cartId: Long?,
    cartVariantId: Long?,
    cartQuantity: Int?,
    addToBagUrl: String
) {
    // Emitted before the suspending call, so collectors see a loading state while the POST runs.
    emit(NetworkResult.Loading)
    val response = CartOperationDataSource.addToBag(
        cartId, cartVariantId, cartQuantity, addToBagUrl
    )
    if (response == null) emit(NetworkResult.Error(NullPointerException()))
    else {
        emit(NetworkResult.Idle(response))
        // Analytics fire only after Idle is emitted and only when both the requested and
        // returned variant ids are non-null.
        cartVariantId?.let {
            response.variantId()?.let {
                CommerceAnalytics.trackAddToBag(cartVariantId.toString(), response.variantId()!!.toString())
            }
        }
    }
}

package com.dorririx.platform.live.productdetail.domain.usecase

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.network.NetworkResult
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.repository.addToBagProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A product's details, and adding one of its variants to the bag. */
class ProductDetailUseCase {
    /** The product's page (null when the shop does not answer). */
    suspend fun getProductDetail(productId: String?): ProductDetailDataModel? = try {
        BaseRemoteDataSource.asyncGET("/commerce/v1/live-stream/products/pdp", ProductDetailDataModel::class,
            AuthTokenManager.getHeaders().toMutableMap(), mutableMapOf("productId" to productId.toString()))
    } catch (e: Exception) {
        null
    }

    /** Adds [quantity] of the variant [buyingProductId] of [productId]; [source] is the navigation type (103/108 buy now). */
    fun getCategoryList(productId: Long?, buyingProductId: Long?, quantity: Int?, source: Int): Flow<NetworkResult<AddToBagResponse?>> =
        flow { addToBagProduct(productId, buyingProductId, quantity, CommerceNativeConfigHelper.getCartItemsUrl(buyingProductId?.toString(), quantity, source)) }
}

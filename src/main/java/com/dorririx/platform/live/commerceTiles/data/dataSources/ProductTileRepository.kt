package com.dorririx.platform.live.commerceTiles.data.dataSources

import com.dorririx.core.live.data.rtmmodel.RtmModel
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import kotlinx.coroutines.flow.Flow

/** The stream's product tiles: the products in stock (cached for the stream), the pinned product and the add to bag. */
interface ProductTileRepository {
    fun getProductModel(): ProductModel?
    fun setProductModel(response: ProductModel?)
    fun getRtmModel(): RtmModel?
    fun loadProducts(streamId: String?, creatorId: String?, userId: String?, initialDelayMs: Long, forceFetch: Boolean): Flow<ProductModel?>
    suspend fun addToBag(productId: Long?, variantId: Long?, quantity: Int?, source: String?): AddToBagResponse?
    fun reset()
}

/*
 * Caches the commerce-tile product list in the local data source, fetches it from the remote
 * source when needed, and reorders it to match the real-time selection status. loadProducts emits
 * the cached list first, waits, then either emits the cache again or fetches, stores and re-syncs
 * the list. setRtmStatus can be called at any time and applies the status to whatever list is
 * stored. reset clears the status and the cache and forces the next load to fetch.
 */
package com.dorririx.platform.live.commerceTiles.data.dataSources

import androidx.lifecycle.LiveData
import com.dorririx.core.live.data.rtmmodel.RtmModel
import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceAnalytics
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.source.CartOperationDataSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductTileWidgetRepositoryImpl(
    private val localDataSource: ProductTileLocalDataSource,
    private val remoteDataSource: ProductTileRemoteDataSource
) : ProductTileRepository {

    /**
     * Set only after a remote fetch; while it is false, a cached list never stops loadProducts
     * from fetching.
     */
    private var initialized = false
    private var rtmStatus: RtmModel? = null

    override fun getRtmModel(): RtmModel? {
        return rtmStatus
    }

    fun setRtmStatus(rtmModel: RtmModel?) {
        rtmStatus = rtmModel
        syncSelectedProduct()
    }

    override fun getProductModel(): ProductModel? {
        return localDataSource.productModel
    }

    override fun setProductModel(response: ProductModel?) {
        localDataSource.productModel = response?.let { model ->
            ArrayList(model.productList?.filter { it != null && !it.outOfStock } ?: return@let null).let {
                ProductModel(model.switchTime, it)
            }
        }
        localDataSource.notifyChange()
    }

    override suspend fun addToBag(productId: Long?, variantId: Long?, quantity: Int?, source: String?): AddToBagResponse? {
        // A null source returns null without calling the cart.
        val response = CartOperationDataSource.addToBag(productId, variantId, quantity, source ?: return null)
        if (variantId != null && response?.variantId != null) {
            CommerceAnalytics.trackAddToBag(variantId.toString(), response.variantId.toString())
        }
        return response
    }

    override fun loadProducts(streamId: String?, creatorId: String?, userId: String?, initialDelayMs: Long, forceFetch: Boolean): Flow<ProductModel?> {
        return flow {
            localDataSource.state.postValue(NetworkResult.Loading)
            getProductModel()?.let { emit(it) }
            delay(initialDelayMs)
            val oldProducts = getProductModel()
            // The cache is reused only when it exists, no force was asked for, and a fetch already
            // ran since creation or reset.
            if (oldProducts != null && !forceFetch && initialized) {
                emit(oldProducts)
            } else {
                setProductModel(
                    remoteDataSource.fetchProducts(streamId, creatorId, userId)
                )
                // The fetched list has replaced the old one, so the current selection must be
                // applied again.
                syncSelectedProduct()
                initialized = true
                getProductModel()?.let { products ->
                    withContext(Dispatchers.Default) {
                        products.productList?.forEach {
                            CommerceAnalytics.updateVariants(it?.productVariants)
                        }
                    }
                }
                // May emit null when the fetch gave no product list.
                emit(getProductModel())
            }
        }
    }

    fun getProductsState(): LiveData<NetworkResult<ProductModel>> {
        return localDataSource.state
    }

    /**
     * Clears every selected flag, then flags the product whose id matches the status and moves it
     * to the front, even when isSelected is false. For example, [A, B, C] with status productId C
     * gives [C, A, B]. With no match, nothing is moved and no change is notified.
     */
    private fun syncSelectedProduct() {
        rtmStatus?.let { status ->
            var productDataModel: ProductDetailDataModel? = null
            localDataSource.productModel?.productList?.forEach {
                if (it != null) {
                    it.selected = false

                    if (it.id == status.productId) {
                        it.selected = status.isSelected == true
                        productDataModel = it
                    }
                }
            }

            // Move the selected product to the top of the list.
            if (localDataSource.productModel?.productList?.remove(productDataModel) == true) {
                localDataSource.productModel?.productList?.add(0, productDataModel)
                localDataSource.notifyChange()
            }
        }
    }

    /**
     * Clearing the flag makes the next loadProducts fetch even if the cache were refilled.
     */
    override fun reset() {
        initialized = false
        rtmStatus = null
        setProductModel(null)
    }
}

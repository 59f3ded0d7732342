package com.dorririx.platform.live.commerceTiles.data.dataSources

import androidx.lifecycle.MutableLiveData
import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel

/** The stream's products as last stored, and their state for observers ([notifyChange] posts the stored model). */
class ProductTileLocalDataSource {
    var productModel: ProductModel? = null
    val state = MutableLiveData<NetworkResult<ProductModel>>()

    fun notifyChange() {
        productModel?.let { state.postValue(NetworkResult.Success(it)) }
    }
}

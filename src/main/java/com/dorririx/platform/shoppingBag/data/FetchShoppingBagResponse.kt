package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.Encryptor
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

/**
 * Any exception becomes null, so callers get no failure detail.
 */
suspend fun fetchShoppingBagResponse(): ShoppingBagDataModel? {
    return try {
        BaseRemoteDataSource.getRequest("/shopping/carts/0", ShoppingBagDataModel::class,
            headers = Encryptor.getHeaders())
    } catch (e: Exception) {
        null
    }
}

/*
 * Gets the cart with auth headers and returns the parsed model, or null if the request throws.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

suspend fun fetchShoppingBagResponse(): ShoppingBagDataModel? {
    return try {
        BaseRemoteDataSource.asyncGET("/shopping/carts/0", ShoppingBagDataModel::class, AuthTokenManager.getHeaders().toMutableMap(), null)
    } catch (e: Exception) {
        null
    }
}

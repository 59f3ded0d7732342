/*
 * Fetches a stream's products with the headers from AuthTokenManager, turning any exception into a
 * null result for the caller.
 */
package com.dorririx.platform.live.commerceTiles.data.dataSources

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel

/** The live backend's products of a stream (`commerce/v1/live-stream/products`); null when the call fails. */
class ProductTileRemoteDataSource {
    suspend fun fetchProducts(streamId: String?, creatorId: String?, userId: String?): ProductModel? = try {
        val params = mutableMapOf<String, String>()
        // Null ids are left out of the query instead of being sent empty; with all three null the
        // request carries no parameters.
        streamId?.let { params["streamId"] = it }
        creatorId?.let { params["creatorId"] = it }
        userId?.let { params["userId"] = it }
        BaseRemoteDataSource.asyncGET(NetworkUtils.getAbsoluteUrl("commerce/v1/live-stream/products"), ProductModel::class,
            AuthTokenManager.getHeaders().toMutableMap(), params)
    } catch (e: Exception) {
        null
    }
}

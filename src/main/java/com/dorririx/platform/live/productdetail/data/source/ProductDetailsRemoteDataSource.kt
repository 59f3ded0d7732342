/*
 * Fetches live-stream commerce data from two backend endpoints through
 * BaseRemoteDataSource.fetchData. One call gets a stream's product list keyed by stream, creator
 * and user ids, and the other gets one product's details keyed by product id. Each call builds a
 * query map, runs on the IO dispatcher, and returns the parsed model, or null after logging any
 * exception to the crash reporter.
 */
package com.dorririx.platform.live.productdetail.data.source

import androidx.collection.ArrayMap
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.commerceTiles.domain.dataModels.ProductModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.reporting_api.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProductDetailsRemoteDataSource {
    /**
     * Resolved only when the first exception is logged, so the component provider must be set by
     * then or the !! throws from inside the catch block.
     */
    private val crashReportingManager: CrashReporter by lazy { PlatformComponentHolder.dependencies.platformComponentProvider!!.invoke().getCrashReportingManager() }
    suspend fun fetchProducts(
        streamId: String?,
        creatorId: String?,
        userId: String?
    ): ProductModel? {
        // Moves the blocking request off the caller's dispatcher; the caller suspends until the
        // model or null comes back.
        return withContext(Dispatchers.IO) {
            try {
                val params = ArrayMap<String, String>()
                // Null ids are sent as empty strings, so all three keys are always present in the
                // request.
                params.put("streamId", streamId ?: "")
                params.put("creatorId", creatorId ?: "")
                params.put("userId", userId ?: "")
                BaseRemoteDataSource.fetchData(
                    "/commerce/v3/live-stream/products-detail",
                    ProductModel::class,
                    params
                )
            } catch (exe: Exception) {
                crashReportingManager.logException(exe)
                // Null tells callers that the request or parsing failed.
                null
            }
        }
    }

    suspend fun fetchProductDetailsData(
        productId: String?
    ): ProductDetailDataModel? {
        return withContext(Dispatchers.IO) {
            try {
                val params: MutableMap<String, String> = LinkedHashMap<String, String>()
                // A null productId becomes the text "null" here, not an empty string as in
                // fetchProducts.
                params.put("productId", productId.toString())
                BaseRemoteDataSource.fetchData(
                    "/commerce/v1/live-stream/products/pdp",
                    ProductDetailDataModel::class,
                    params
                )
            } catch (exe: Exception) {
                crashReportingManager.logException(exe)
                null
            }
        }
    }
}

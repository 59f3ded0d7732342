/*
 * Runs cart network calls on the IO dispatcher with auth headers. On success it pushes the
 * server's cart count into CommerceNativeConfigHelper so the cached badge count follows the
 * server. Both calls catch any Exception, report it through the crash reporter and return null.
 * Callers therefore get the same null for a network failure and for a parse failure.
 */
package com.dorririx.platform.live.productdetail.data.source

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.live.cartbag.presentation.views.CartCountResponse
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.productdetail.data.dtomodel.AddToBagResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CartOperationDataSource {

    /**
     * Resolved lazily, on the first reported exception, so CoreComponentHolder must be ready by
     * then but not when this object is initialised.
     */
    private val crashReportingManager by lazy { CoreComponentHolder.CoreDelegate.get().getCrashReporter() }

    suspend fun addToBag(
            cartProductId: Long?,
            cartVariantId: Long?,
            cartQuantity: Int?,
            addToBagUrl: String
    ): AddToBagResponse? = withContext(Dispatchers.IO) {
        try {
            val jsonObject = JSONObject()

            // org.json's put removes the key when the value is null, so a null id or quantity is
            // left out of the body rather than sent as JSON null.
            jsonObject.put("cartProductId", cartProductId)
            jsonObject.put("cartVariantId", cartVariantId)
            jsonObject.put("cartQuantity", cartQuantity)

            val result = BaseRemoteDataSource.asyncPOST(addToBagUrl, AddToBagResponse::class, jsonObject, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
            // Keep the locally cached cart badge count in sync with the server
            result.cartCount()?.let {
                CommerceNativeConfigHelper.updateCartItemCount(it.toInt())
            }
            result
        } catch (e: Exception) {
            crashReportingManager.reportException(e)
            null
        }
    }

    suspend fun fetchCartItemCount(): Int? = withContext(Dispatchers.IO) {
        try {
            val url = NetworkUtils.getAbsoluteUrl("shopping/carts/cartCount")
            val result = BaseRemoteDataSource.asyncGET(url, CartCountResponse::class, AuthTokenManager.getHeaders().toMutableMap(), null)
            val count = result.count()
            count?.let {
                CommerceNativeConfigHelper.updateCartItemCount(it)
            }
            // A response without a count returns null, the same value as a failure, and leaves the
            // cached count unchanged.
            return@withContext count
        } catch (e: Exception) {
            crashReportingManager.reportException(e)
            return@withContext  null
        }
    }

}

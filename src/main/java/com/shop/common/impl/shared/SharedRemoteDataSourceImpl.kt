/*
 * Fetches a cart summary over the network and turns the outcome into an ApiResult for callers.
 * fetchCartData builds query parameters and requests the body as a String. It hands a present body
 * to the SharedModelParser, and maps client errors, other result types and thrown exceptions to
 * ApiResult.Error.
 */
package com.shop.common.impl.shared

import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CartDetails
import com.shop.common.api.shared.SharedModelParser
import java.util.LinkedHashMap
import kotlin.coroutines.cancellation.CancellationException

class SharedRemoteDataSourceImpl(
    private val sharedCartParser: SharedModelParser,
    private val networkClient: NetworkClient
) : SharedRemoteDataSource {
    
    override suspend fun fetchCartData(userId: String?): ApiResult<CartDetails> {
        val params = LinkedHashMap<String, Any?>()
        // A null userId leaves out the guestUserId parameter entirely rather than sending a null
        // value.
        userId?.let { params["guestUserId"] = it }
        val endpoint = arrayListOf("/shoptab/cartCount")
        // Exceptions other than cancellation from the request or from parsing the body come back as ApiResult.Error
        // instead of propagating.
        try {
            // Any NetworkResult that is neither Success nor Error is reported as an
            // IllegalStateException error.
            return when (val response = networkClient.get<String>(endpoint, params)) {
                is NetworkResult.Success -> {
                    // A successful call without a body is reported as an empty server response
                    val body = response.data?.body
                    if (body != null) {
                        ApiResult.Success(sharedCartParser.parse(body))
                    } else {
                        ApiResult.Error(EmptyServerResponse())
                    }
                }
                is NetworkResult.Error -> ApiResult.Error(response.error)
                else -> ApiResult.Error(IllegalStateException())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation reaches the caller; without this,
            // the catch-all below would turn it into an error result.
            throw e
        } catch (e: Exception) {
            println("API Failure: ${e.message}")
            return ApiResult.Error(e)
        }
    }
}

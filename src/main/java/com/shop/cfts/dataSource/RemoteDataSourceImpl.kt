/*
 * Fetches one page of cards from the backend, parses the body into CftsResponse and reports
 * failures as ApiResult errors instead of throwing.
 */
package com.shop.cfts.dataSource

import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.shop.cfts.abstraction.RemoteDataSource
import com.shop.common.api.data.CftsResponse
import com.shop.common.api.parser.ParserApi

/** Asks `/shoptab/cfts` for a page of play-and-win cards, as the cart count's source asks its endpoint. */
class RemoteDataSourceImpl(
    private val parser: ParserApi,
    private val networkClient: NetworkClient,
) : RemoteDataSource {

    override suspend fun fetchCfts(cursor: String?, guestUserId: String?): ApiResult<CftsResponse> {
        val params = LinkedHashMap<String, Any?>()
        // With no cursor, the request asks for page "1".
        params["cursor"] = cursor ?: "1"
        // The guest id is sent only when one is known.
        guestUserId?.let { params["guestUserId"] = it }
        return try {
            // A success with no body becomes an EmptyServerResponse error, and any other result
            // type becomes an IllegalStateException error.
            when (val response = networkClient.get<String>(arrayListOf("/shoptab/cfts"), params)) {
                is NetworkResult.Success -> response.data?.body
                    ?.let { ApiResult.Success(parser.parse(it, CftsResponse.serializer())) }
                    ?: ApiResult.Error(EmptyServerResponse())
                is NetworkResult.Error -> ApiResult.Error(response.error)
                else -> ApiResult.Error(IllegalStateException())
            }
        } catch (e: Exception) {
            // Network and parse exceptions also end up here.
            ApiResult.Error(e)
        }
    }
}

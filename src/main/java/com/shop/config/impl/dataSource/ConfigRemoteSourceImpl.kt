/*
 * Fetches the shop tab configuration and turns every outcome into an ApiResult. The result is
 * either a parsed ConfigResponse or an error for a network failure, an empty body, an unexpected
 * result type or a thrown exception.
 */
package com.shop.config.impl.dataSource

import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.shop.config.api.dataSource.ConfigDataSource
import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.parser.ConfigParser

class ConfigRemoteSourceImpl(private val parser: ConfigParser, private val networkClient: NetworkClient) : ConfigDataSource {

    override suspend fun fetchConfig(guestUserId: String?): ApiResult<ConfigResponse> {
        // Exceptions from the request or from parser.parse are caught below, so callers get an
        // ApiResult rather than a throw.
        return try {
            // A null guestUserId is left out of the request.
            val response = networkClient.get<String>(
                path = listOf("/shoptab/config"),
                queryParams = mapOf("guestUserId" to guestUserId)
            )
            when (response) {
                is NetworkResult.Success -> {
                    // A success with no data or no body becomes EmptyServerResponse instead of
                    // reaching the parser.
                    response.data?.body?.let {
                        ApiResult.Success(parser.parse(it))
                    } ?: run {
                        ApiResult.Error(EmptyServerResponse())
                    }
                }

                is NetworkResult.Error -> ApiResult.Error(response.error)

                else -> ApiResult.Error(IllegalStateException())
            }
        }catch (e: Exception){
            println("API Failure: ${e.message}")
            ApiResult.Error(e)
        }
    }
}

/*
 * Fetches vibe shapes with an HTTPS GET built from an optional request and turns the outcome into
 * an ApiResult. The public override only forwards to the private fetch, which parses a successful
 * body with the injected parser and maps empty bodies, network failures, unexpected result types
 * and thrown exceptions to ApiResult.Error.
 */
package com.dorririx.lib_vibe_common_imp.remote.api

import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.data.ReactionsRequest
import com.dorririx.lib_vibe_common_api.data.VibeShapesResponse
import com.dorririx.lib_vibe_common_api.parser.VibeShapesParser
import com.dorririx.lib_vibe_common_api.remote.api.VibeShapesApi
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol

internal class VibeShapesRemoteDataSourceImpl(
    private val shapesParser: VibeShapesParser,
    private val networkClient: NetworkClient
) : VibeShapesApi {

    override suspend fun getVibeShapes(request: ReactionsRequest?): ApiResult<VibeShapesResponse> {
        return getRemoteVibeShapesData(request)
    }

    private suspend fun getRemoteVibeShapesData(request: ReactionsRequest?): ApiResult<VibeShapesResponse> {
        return try {
            // With a null request, pathSegments is an empty list and params, headers and isMock
            // are all passed as null; listOfNotNull also drops a null pathSegment.
            val response = networkClient.makeNetworkRequest(
                pathSegments = listOfNotNull(request?.pathSegment),
                method = HttpMethod.Get,
                params = request?.parameters,
                headers = request?.headers,
                protocol = URLProtocol.HTTPS,
                isMock = request?.useMock,
            )
            when (response) {

                is NetworkResult.Success -> {
                    // Missing data and missing body both yield null, which falls through to the
                    // EmptyServerResponse error.
                    val dataString: String? = response.data?.body
                    dataString?.let {
                        ApiResult.Success(shapesParser.parse(it))
                    } ?: ApiResult.Error(EmptyServerResponse())
                }

                is NetworkResult.Failure -> {
                    ApiResult.Error(response.error)
                }

                else -> ApiResult.Error(IllegalStateException())
            }
        } catch (e: Exception) {
            // Exceptions from the request or from parse are printed to standard output and
            // returned as the error.
            println("getRemoteVibeShapesData API Failure: $e")
            ApiResult.Error(e)
        }
    }
}

/*
 * Fetches one page of the shop video feed over HTTP and parses the response body into a
 * VideoFeedDto. The request is built from the network client's config (protocol, host, port and
 * default headers). Each of the four optional arguments that is not null is added as a query
 * parameter. The client's request listener is called whether the request succeeds or throws. A
 * failed request becomes an error wrapping KtorNetworkError, and a missing body becomes
 * EmptyServerResponse. Any other exception, including one thrown by the parser, is returned as a
 * plain ApiResult.Error.
 */
package com.shop.video.feed.impl.dataSource

import co.touchlab.kermit.Logger

import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.core_networking.dataMocking.MockData
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.VideoFeedDto
import com.shop.common.api.parser.VideoFeedParser

import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path

class VideoFeedRemoteDataSourceImpl(
    private val videoFeedParser: VideoFeedParser,
    private val networkClient: NetworkClient
) : VideoFeedRemoteDataSource {
    override suspend fun fetchVideoFeedData(
        productId: String?,
        paginationKey: Long?,
        limit: Int?,
        guestUserId: String?
    ): ApiResult<VideoFeedDto> {
        val subPaths = mutableListOf<String>()
        subPaths.add("/shoptab/videoFeed")
        val params = mutableMapOf<String, String>()
        // Null arguments are left out of the query instead of being sent empty; for example,
        // paginationKey 20 and limit 10 with the rest null give only paginationKey=20 and
        // limit=10.
        paginationKey?.let { params["paginationKey"] = it.toString() }
        productId?.let { params["productId"] = it }
        limit?.let { params["limit"] = it.toString() }
        guestUserId?.let { params["guestUserId"] = it }
        try {
            val mockResponse = networkClient.networkConfig
            val host = mockResponse?.host
            val reqHeaders = mockResponse?.defaultHeaders?.toMutableMap()
            val port = mockResponse?.port
            val mockData = try {
                val ktorResponse = networkClient.clientNew.httpClient.request {
                    method = HttpMethod.Get
                    url {
                        protocol = mockResponse?.protocol ?: URLProtocol.HTTPS
                        // Throwing here, inside the request builder, lands in the inner catch, so
                        // a missing host is reported as a KtorNetworkError after the listener is
                        // notified.
                        this.host = host ?: throw Exception("Host can't be null")
                        port?.let { this.port = it }
                        path(*subPaths.toTypedArray())
                    }
                    headers {
                        reqHeaders?.forEach { (key, value) -> append(key, value) }
                    }
                    contentType(ContentType.Application.Json)
                    params.forEach { (key, values) -> parameter(key, values) }
                }
                val result = ktorResponse.body<String>()
                // Only the first value of each response header is kept, so later values of a
                // repeated header are dropped.
                val responseHeaders =
                    ktorResponse.headers.entries().associateBy({ it.key }, { it.value.first() })
                networkClient.requestListener?.let {
                    it.onResponse(
                        URLProtocol.HTTPS.name,
                        subPaths,
                        HttpMethod.Get.value,
                        reqHeaders.orEmpty(),
                        responseHeaders,
                        result
                    )
                }
                // Wrapping the text and headers in MockData lets the success path below read them
                // back through NetworkResult.Success.
                MockData(result, responseHeaders)
            } catch (e: Exception) {
                Logger.e("NetworkClientNew failure ${e.message}")
                // On failure the listener is still called, with no response headers and a null
                // body, before the error is returned.
                networkClient.requestListener?.let {
                    it.onResponse(
                        URLProtocol.HTTPS.name,
                        subPaths,
                        HttpMethod.Get.value,
                        reqHeaders.orEmpty(),
                        emptyMap(),
                        null
                    )
                }
                // This return leaves the whole function, so the outer catch never sees request
                // failures.
                return ApiResult.Error(KtorNetworkError(e))
            }
            NetworkResult.Success(mockData)
                .run {
                    // If data.body is null the result is EmptyServerResponse. Otherwise the body
                    // goes to the parser, and an exception from the parser falls through to the
                    // outer catch.
                    return data.body?.let { body ->
                        videoFeedParser.parse(body).let { ApiResult.Success(it) }
                    } ?: ApiResult.Error(EmptyServerResponse())
                }
        } catch (e: Exception) {
            // Prints to standard output instead of going through Logger, then returns the caught
            // exception unwrapped.
            println("API Failure: $e")
            return ApiResult.Error(e)
        }
    }
}

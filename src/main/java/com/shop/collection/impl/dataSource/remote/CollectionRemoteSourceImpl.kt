/*
 * Fetches one page of a shop collection with an HTTP GET and returns it as an ApiResult holding
 * the parsed CollectionResponse. The request's protocol, host, port and default headers come from
 * the NetworkClient's network config, and the path and optional query parameters come from the
 * arguments. The inner try sends the request and wraps the outcome in a NetworkResult, telling the
 * request listener about both success and failure. A when block then maps that result to an
 * ApiResult, and the outer try turns anything else thrown into an ApiResult.Error.
 */
package com.shop.collection.impl.dataSource.remote

import co.touchlab.kermit.Logger

import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.core_networking.dataMocking.MockData
import com.dorririx.lib_common.ApiResult
import com.shop.collection.api.abstraction.CollectionDataSource
import com.shop.common.api.data.CollectionResponse
import com.shop.common.api.parser.ResponseParser

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path

import java.util.LinkedHashMap

class CollectionRemoteSourceImpl(
    private val parser : ResponseParser,
    private val networkClient: NetworkClient
): CollectionDataSource {

    override suspend fun fetchData(
        gender: String?,
        collectionId: String?,
        paginationKey: Int?,
        limit: Int?,
        guestUserId: String?
    ): ApiResult<CollectionResponse> {
        return try {
            var method: HttpMethod = HttpMethod.Get
            val path = ArrayList<String>()
            path.add("/shoptab/collection")
            // LinkedHashMap keeps insertion order, so the query string follows the order of the
            // puts below. For example, paginationKey = 2 and limit = 20 with the rest null give
            // ?paginationKey=2&limit=20.
            var params: MutableMap<String, String> = LinkedHashMap<String, String>().apply {
                // Each of these five parameters is sent only when the caller passed a value for it.
                paginationKey?.let { put("paginationKey", it.toString()) }
                gender?.let { put("gender", it) }
                collectionId?.let { put("collectionId", it) }
                limit?.let { put("limit", it.toString()) }
                guestUserId?.let { put("guestUserId", it) }
            }

            val mockData = networkClient.networkConfig
            val mockHost = mockData?.host
            // These headers are a copy of the config defaults and are the only request headers
            // sent. The same map is handed to the listener as the request headers.
            val mockHeader = mockData?.defaultHeaders?.toMutableMap()
            val mockPort = mockData?.port

            val result = try {
                val client: HttpClient = networkClient.clientNew.httpClient
                val response: HttpResponse =
                    client.request {
                        this.method = method
                        url {
                            // With no config, or a config without a protocol, the request falls
                            // back to HTTPS.
                            protocol = mockData?.protocol ?: URLProtocol.HTTPS
                            // The host comes only from the network config. Without a config or host,
                            // this throws, and the catch below turns it into an Error.
                            this@url.host = mockHost ?: throw Exception("Host can't be null")
                            // When the config has no port, none is set here, so the URL builder
                            // keeps its own default.
                            if (mockPort != null) {
                                this@url.port = mockPort.toInt()
                            }
                            path(*path.toTypedArray())
                        }
                        headers {
                            mockHeader?.forEach { (key, value) -> append(key, value) }
                        }
                        contentType(ContentType.Application.Json)
                        params.forEach { (key, value) ->
                            parameter(key, value)
                        }
                    }

                // The body is read as raw text here, and turning it into a CollectionResponse is
                // left to the parser further down.
                val requestBody: String? = response.call.body<String>()

                // Only the first value of each header name is kept, so repeated headers such as
                // several Set-Cookie lines collapse to one entry.
                val responseHeaders: Map<String, String> =
                    response.headers.entries().associate { header ->
                        header.key to header.value.first()
                    }

                // The status code is read but not checked, so a 4xx or 5xx reply still counts as
                // Success and its body goes to the parser.
                val responseCode = response.status.value
                networkClient.requestListener?.onResponse(
                    URLProtocol.HTTPS.name,
                    path,
                    method.value,

                    mockHeader ?: emptyMap(),

                    responseHeaders,
                    requestBody
                )
                NetworkResult.Success(
                    MockData(
                        body = requestBody,
                        headers = responseHeaders
                    )
                )
            } catch (ex: Exception) {
                Logger.a("NetworkClientNew failure " + ex.message)
                // On failure the listener gets the same request details, but with empty response
                // headers and a null body.
                networkClient.requestListener?.onResponse(
                    URLProtocol.HTTPS.name,
                    path,
                    method.value,

                    mockHeader ?: emptyMap(),

                    emptyMap<String, String>(),
                    null
                )
                NetworkResult.Error(
                    KtorNetworkError(ex)
                )
            }

            // The else branch covers any other NetworkResult subtype and reports it as an
            // IllegalStateException.
            when (result) {
                is NetworkResult.Error -> {
                    ApiResult.Error(error = result.error)
                }

                is NetworkResult.Success -> {
                    val data: MockData<String>? = result.data
                    val responseBody = data?.body
                    // Only a null body is treated as empty. An empty string still reaches the
                    // parser.
                    if (responseBody != null)
                        // If parse throws, the outer catch returns that exception as
                        // ApiResult.Error.
                        ApiResult.Success(
                            parser.parse(
                                result = responseBody
                            )
                        )
                    else
                        ApiResult.Error(error = EmptyServerResponse())
                }

                else -> ApiResult.Error(error = IllegalStateException())
            }
        } catch (e: Exception) {
            // This outer catch handles exceptions thrown outside the inner try, such as those from
            // the when block or the parser.
            println("API Failure: ${e.message}")
            ApiResult.Error(e)
        }
    }
}

/*
 * Fetches onboarding, main-feed and navigation-drawer data and sends user persona updates as HTTP
 * requests built from networkClient's config, turning each outcome into an ApiResult. Each method
 * follows the same path: it collects the path and optional query values, reads protocol, host,
 * port and default headers from networkClient.networkConfig, and executes one request on
 * clientNew.httpClient. It then reports the request and response to requestListener and hands the
 * body string to its parser. Each of the three injected parsers is used by exactly one fetch
 * method, and updateUserPersona parses nothing. Request failures become KtorNetworkError, a null
 * body becomes EmptyServerResponse, later failures such as parsing are returned unchanged, and
 * coroutine cancellation is rethrown.
 */
package com.shop.home.impl.dataSource.remote

import co.touchlab.kermit.Logger

import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.DrawerData
import com.shop.common.api.data.HomeFeedData
import com.shop.common.api.data.OnboardingData
import com.shop.common.api.data.UserPersona
import com.shop.common.api.parser.ItemParser
import com.shop.common.api.parser.ListParser
import com.shop.common.api.parser.HomeFeedParser
import com.shop.home.api.abstraction.HomeApi

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.util.toMap

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Implements HomeApi over the protocol, host, port and request headers of networkClient's network
 * config, and every call reports to requestListener exactly once, whether it succeeds or
 * fails.
 */
internal class HomeRemoteDataSourceImpl constructor(
    private val onboardingParser : ItemParser,
    private val navDrawerParser : ListParser,
    private val homeParser:HomeFeedParser,
    private val networkClient: NetworkClient,
): HomeApi {
    /**
     * Sends GET /shoptab/onboarding and returns the parsed OnboardingData. A non-null guestUserId
     * "g1" adds ?guestUserId=g1, and a null one sends no query string at all.
     */
    override suspend fun fetchOnboardingData(guestUserId: String?): ApiResult<OnboardingData> {
        val urlComponents = mutableListOf("/shoptab/onboarding")
        val queryParams = mutableMapOf<String,String>()
        guestUserId?.let {
            queryParams["guestUserId"] = it
        }
        try {
            // The outer try catches what the inner one does not, mainly failures from
            // reading the network config and from the parser. Those come back unwrapped as
            // ApiResult.Error(e), not as KtorNetworkError.
            val mockDataParams = networkClient.networkConfig
            val mockData = mockDataParams?.host
            // toMutableMap builds a new map from the config's default headers. When the config or
            // its headers are null this is null, so no headers are appended and the listener
            // receives an empty map.
            val mockDataHeaders = mockDataParams?.defaultHeaders?.toMutableMap()
            val mockDataPort = mockDataParams?.port
            // Building the request, executing it, reading the body and notifying the listener all
            // sit inside this try. Any exception here, including the missing-host one, is reported
            // to the listener with empty response headers and a null body, then returned as
            // KtorNetworkError.
            val data = try {
                val client = networkClient.clientNew.httpClient
                val responseS: HttpResponse? = HttpStatement(
                    HttpRequestBuilder().apply {
                        this.method = HttpMethod.Get
                        url {
                            // The protocol falls back to HTTPS when there is no config or it has
                            // no protocol. The listener calls repeat the same fallback, so the
                            // reported protocol name matches the one used.
                            protocol = mockDataParams?.protocol ?: URLProtocol.HTTPS
                            // A null host throws inside the inner try, so the caller sees
                            // KtorNetworkError rather than the raw exception.
                            host = mockData ?:throw Exception("Host can't be null")
                            // The port is only assigned when the config gives one.
                            if (mockDataPort != null) {
                                port = mockDataPort
                            }
                            path(*urlComponents.toTypedArray())
                        }
                        headers {
                            mockDataHeaders?.entries?.forEach {
                                this.append(it.key, it.value)
                            }
                        }
                        contentType(ContentType.Application.Json)
                        queryParams.forEach {
                            parameter(it.key, it.value)
                        }
                    }
                    ,client).execute()
                // The whole response body is read as a String before the listener is called, so
                // the listener always gets the full text.
                val body = responseS?.body<String>()
                // Multi-valued headers are cut to their first value. For example, two Set-Cookie
                // values "a=1" and "b=2" reach the listener as "a=1" only.
                val respHead = responseS?.headers?.toMap()?.mapValues {
                    it.value.first()
                } ?: mapOf()
                // Notify the listener of the completed request
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    respHead,
                    body
                )
                body
            } catch (e: Exception) {
                // Cancellation is rethrown rather than reported as an error result. The outer
                // catch rethrows it again, so it leaves the function as an exception.
                if (e is CancellationException) throw e
                Logger.e("NetworkClientNew failure ${e.message}")
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    mapOf(),
                    null
                )
                return ApiResult.Error(KtorNetworkError(e))
            }
            // A null body never reaches the parser, although the listener has already been told
            // about the response.
            if (data == null) {
                return ApiResult.Error(EmptyServerResponse())
            }
            // The parser runs after the listener was notified. A parse failure therefore still
            // shows to the listener as a completed response, while the caller gets
            // ApiResult.Error(e) from the outer catch.
            val w = onboardingParser.parse(data)
            return  ApiResult.Success(w)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Failures caught here are written with println, while request failures above go
            // through Logger.e.
            println("API Failure: ${e.message}")
            return ApiResult.Error(e)
        }
    }

    /**
     * Sends GET /shoptab/mainFeed with up to three optional query values and returns the
     * HomeFeedData built by homeParser.
     */
    override suspend fun fetchHomeData(paginationKey: Int?, guestUserId: String?, gender: String?): ApiResult<HomeFeedData> {
        val urlComponents = mutableListOf("/shoptab/mainFeed")
        val queryParams = mutableMapOf<String,String>()
        // Null parameters are left out. For example, paginationKey 2 with no guest id sends only
        // paginationKey=2.
        paginationKey?.let {
            queryParams["paginationKey"] = it.toString()
        }
        guestUserId?.let {
            queryParams["guestUserId"] = it
        }
        gender?.let {
            queryParams["gender"] = it
        }
        try {
            // The config is read once and reused for the URL, the headers and both listener calls,
            // so all of them see the same config object.
            val mockDataParams = networkClient.networkConfig
            val mockData = mockDataParams?.host
            val mockDataHeaders = mockDataParams?.defaultHeaders?.toMutableMap()
            val mockDataPort = mockDataParams?.port
            val data = try {
                val client = networkClient.clientNew.httpClient
                val responseS: HttpResponse? = HttpStatement(
                    HttpRequestBuilder().apply {
                        this.method = HttpMethod.Get
                        url {
                            protocol = mockDataParams?.protocol ?: URLProtocol.HTTPS
                            // As in the other methods, a missing host throws here and is handled
                            // by the inner catch.
                            host = mockData ?:throw Exception("Host can't be null")
                            if (mockDataPort != null) {
                                port = mockDataPort
                            }
                            path(*urlComponents.toTypedArray())
                        }
                        headers {
                            mockDataHeaders?.entries?.forEach {
                                this.append(it.key, it.value)
                            }
                        }
                        contentType(ContentType.Application.Json)
                        // queryParams is a mutableMapOf, which keeps insertion order, so
                        // parameters go out in the order paginationKey, guestUserId, gender. For
                        // example, key 2 and gender "f" give ?paginationKey=2&gender=f.
                        queryParams.forEach {
                            parameter(it.key, it.value)
                        }
                    }
                    ,client).execute()
                val body = responseS?.body<String>()
                // Only the first value of each response header is kept for the listener.
                val respHead = responseS?.headers?.toMap()?.mapValues {
                    it.value.first()
                } ?: mapOf()
                // Notify the listener of the completed request
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    respHead,
                    body
                )
                body
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.e("NetworkClientNew failure ${e.message}")
                // On failure the listener gets the request's protocol, path, method and headers,
                // with empty response headers and a null body.
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    mapOf(),
                    null
                )
                return ApiResult.Error(KtorNetworkError(e))
            }
            // A null body returns EmptyServerResponse before homeParser is called.
            if (data == null) {
                return ApiResult.Error(EmptyServerResponse())
            }
            // Parse errors from homeParser go to the outer catch and come back unwrapped.
            val w = homeParser.parse(data)
            return  ApiResult.Success(w)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("API Failure: ${e.message}")
            return ApiResult.Error(e)
        }
    }

    /**
     * Sends PUT /shoptab/user with the persona as a JSON body. The result is Success(true)
     * whenever a non-null response body arrives, since the response content is never examined, so
     * this never returns Success(false).
     */
    override suspend fun updateUserPersona(userPersona: UserPersona): ApiResult<Boolean> {
        val urlComponents = mutableListOf("/shoptab/user")
        // The persona is serialized with the default Json configuration into a JSON string once,
        // before any request state is read.
        val body = Json.encodeToJsonElement(userPersona).toString()
        try {
            val mockDataParams = networkClient.networkConfig
            val mockData = mockDataParams?.host
            val mockDataHeaders = mockDataParams?.defaultHeaders?.toMutableMap()
            val mockDataPort = mockDataParams?.port
            val data = try {
                val client = networkClient.clientNew.httpClient
                val responseS: HttpResponse? = HttpStatement(
                    HttpRequestBuilder().apply {
                        this.method = HttpMethod.Put
                        url {
                            protocol = mockDataParams?.protocol ?: URLProtocol.HTTPS
                            host = mockData ?:throw Exception("Host can't be null")
                            if (mockDataPort != null) {
                                port = mockDataPort
                            }
                            path(*urlComponents.toTypedArray())
                        }
                        // The request body is the pre-encoded JSON string, and the content type
                        // set below labels it as JSON.
                        setBody<Any>(body)
                        headers {
                            mockDataHeaders?.entries?.forEach {
                                this.append(it.key, it.value)
                            }
                        }
                        contentType(ContentType.Application.Json)
                    }
                    ,client).execute()
                // Named responseBody so it does not shadow the request body string declared above.
                val responseBody = responseS?.body<String>()
                val respHead = responseS?.headers?.toMap()?.mapValues {
                    it.value.first()
                } ?: mapOf()
                // Notify the listener of the completed request
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Put.value,
                    mockDataHeaders?: mapOf(),
                    respHead,
                    responseBody
                )
                responseBody
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.e("NetworkClientNew failure ${e.message}")
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Put.value,
                    mockDataHeaders?: mapOf(),
                    mapOf(),
                    null
                )
                // Unlike the fetch methods, the error case here carries no parsed payload, only
                // the wrapped request exception.
                return ApiResult.Error(KtorNetworkError(e))
            }
            if (data == null) {
                return ApiResult.Error(EmptyServerResponse())
            }
            // The text of the response is discarded; only its presence matters.
            return  ApiResult.Success(true)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("API Failure: ${e.message}")
            return ApiResult.Error(e)
        }
    }

    /**
     * Sends GET /shoptab/navigationDrawer, adding guestUserId only when it is non-null, and
     * returns the DrawerData built by navDrawerParser.
     */
    override suspend fun fetchNavigationDrawerData(guestUserId: String?): ApiResult<DrawerData> {
        val urlComponents = mutableListOf("/shoptab/navigationDrawer")
        val queryParams = mutableMapOf<String,String>()
        guestUserId?.let {
            queryParams["guestUserId"] = it
        }
        try {
            val mockDataParams = networkClient.networkConfig
            val mockData = mockDataParams?.host
            // The headers are null when the config has none, in which case the request carries
            // only the JSON content type set below.
            val mockDataHeaders = mockDataParams?.defaultHeaders?.toMutableMap()
            val mockDataPort = mockDataParams?.port
            val data = try {
                val client = networkClient.clientNew.httpClient
                val responseS: HttpResponse? = HttpStatement(
                    HttpRequestBuilder().apply {
                        this.method = HttpMethod.Get
                        url {
                            protocol = mockDataParams?.protocol ?: URLProtocol.HTTPS
                            // A null host is turned into KtorNetworkError by the inner catch,
                            // after the listener has been notified.
                            host = mockData ?:throw Exception("Host can't be null")
                            if (mockDataPort != null) {
                                port = mockDataPort
                            }
                            path(*urlComponents.toTypedArray())
                        }
                        headers {
                            mockDataHeaders?.entries?.forEach {
                                this.append(it.key, it.value)
                            }
                        }
                        contentType(ContentType.Application.Json)
                        queryParams.forEach {
                            parameter(it.key, it.value)
                        }
                    }
                    ,client).execute()
                val body = responseS?.body<String>()
                // The response headers are flattened to one value per name before reporting, the
                // same as in the other methods.
                val respHead = responseS?.headers?.toMap()?.mapValues {
                    it.value.first()
                } ?: mapOf()
                // Notify the listener of the completed request
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    respHead,
                    body
                )
                body
            } catch (e: Exception) {
                // Cancellation propagates instead of becoming an ApiResult.
                if (e is CancellationException) throw e
                Logger.e("NetworkClientNew failure ${e.message}")
                networkClient.requestListener?.onResponse(
                    (mockDataParams?.protocol ?: URLProtocol.HTTPS).name,
                    urlComponents,
                    HttpMethod.Get.value,
                    mockDataHeaders?: mapOf(),
                    mapOf(),
                    null
                )
                return ApiResult.Error(KtorNetworkError(e))
            }
            // A null body skips navDrawerParser and returns EmptyServerResponse.
            if (data == null) {
                return ApiResult.Error(EmptyServerResponse())
            }
            // The parsed result is returned as the DrawerData payload, and a parser exception is
            // caught by the outer catch.
            val dt = navDrawerParser.parse(data)
            return  ApiResult.Success(dt)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Outer failures are printed, and the exception itself is returned as the error
            // without wrapping.
            println("API Failure: ${e.message}")
            return ApiResult.Error(e)
        }
    }
}

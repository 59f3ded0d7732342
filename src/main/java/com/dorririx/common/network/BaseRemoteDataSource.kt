/*
 * Sends HTTPS requests for four HTTP methods through a lazily resolved network client and turns
 * the response body into an instance of the requested class. Each public verb forwards to execute,
 * which takes host, port and base headers from the client's mock data, builds and runs the
 * request, reports the outcome to an optional request listener and wraps it in a NetworkResult. A
 * success is parsed by parseBody, and a failure is rethrown as its wrapped error, so callers get
 * either a parsed object or an exception.
 */
package com.dorririx.common.network

import androidx.compose.foundation.y
import co.touchlab.kermit.Logger
import com.dorririx.brownnewton.RemoteDataSource
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.gson.GsonParser
import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.MockData
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.util.toMap
import org.json.JSONObject
import kotlin.reflect.KClass

object BaseRemoteDataSource : RemoteDataSource {

    /**
     * Resolved on first access only; a null result is cached like any other, so if the provider or
     * client is absent then, every later request fails in execute.
     */
    private val networkClient: NetworkClient? by lazy {
        CommonComponentHolder.dependencies.componentProvider?.invoke()?.networkClient()
    }

    override suspend fun <T : Any> asyncPOST(
        path: String,
        kClass: KClass<T>,
        body: JSONObject?,
        headers: Map<String, String>?,
        params: Map<String, String>?
    ): T = execute(HttpMethod.Post, path, kClass, body?.toString(), headers, params)

    /**
     * Takes params before headers, unlike asyncPOST and asyncPUT, so positional callers must keep
     * this order.
     */
    suspend fun <T : Any> asyncGET(
        path: String,
        kClass: KClass<T>,
        params: Map<String, String>?,
        headers: Map<String, String>?
    ): T = execute(HttpMethod.Get, path, kClass, null, headers, params)

    suspend fun <T : Any> asyncPUT(
        path: String,
        kClass: KClass<T>,
        body: JSONObject?,
        headers: Map<String, String>?,
        params: Map<String, String>?
    ): T = execute(HttpMethod.Put, path, kClass, body?.toString(), headers, params)

    /**
     * Sends no query parameters, because execute always gets null for them here.
     */
    suspend fun <T : Any> asyncDELETE(
        path: String,
        kClass: KClass<T>,
        body: JSONObject?,
        headers: Map<String, String>?
    ): T = execute(HttpMethod.Delete, path, kClass, body?.toString(), headers, null)

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private suspend fun <T : Any> execute(
        method: HttpMethod,
        path: String,
        kClass: KClass<T>,
        payload: Any?,
        extraHeaders: Map<String, String>?,
        params: Map<String, String>?
    ): T {
        // Thrown before the try block, so this failure reaches no request listener and is not
        // wrapped in a NetworkResult.
        val nc = networkClient ?: throw Exception()
        val segments: List<String> = y.w(path) ?: emptyList()
        val mockData = nc.mockDataProvider?.mockResponse()
        val mHost = mockData?.host
        // Caller headers are only applied on top of the mock headers
        val mHeaders = mockData?.headers?.let { mock ->
            mock.toMutableMap().apply { extraHeaders?.let { putAll(it) } }
        }
        val mPort = mockData?.port

        val result = try {
            val httpClient = nc.httpClient()
            val builder = HttpRequestBuilder().apply {
                this.method = method
                url {
                    protocol = URLProtocol.HTTPS
                    // With no mock host this throws inside the try, so it becomes a Failure, the
                    // listener is told, and the error is rethrown below.
                    host = mHost ?: throw Exception("Host can't be null")
                    mPort?.let { port = it }
                    y.M(this, *segments.toTypedArray())
                }
                if (payload != null) setBody(payload)
                headers {
                    mHeaders?.forEach { (key, value) -> append(key, value) }
                }
                androidx.compose.animation.core.a.q(this, ContentType.Application.b)
                params?.forEach { (key, value) -> parameter(key, value) }
            }
            val response = HttpStatement(builder, httpClient).execute()
            val protocolName = URLProtocol.HTTPS.name
            val requestHeaders: Map<String, String> = mHeaders ?: emptyMap()
            val body = response.body<String>()
            // Keeps only the first value for each header name, so a header sent twice is reported
            // with just its first value.
            val responseHeaders = response.headers.toMap().mapValues { entry -> entry.value.first() }
            nc.requestListener?.let { listener ->
                val methodValue = method.value
                nc.clock.now()
                listener.onResult(protocolName, segments, methodValue, requestHeaders, responseHeaders, body)
            }
            // The body and response headers travel in MockData so the when block below can read
            // the body back out.
            NetworkResult.Success(MockData(body, responseHeaders))
        } catch (e: Exception) {
            Logger.a("NetworkClientNew failure " + e.message)
            val protocolName = URLProtocol.HTTPS.name
            val requestHeaders: Map<String, String> = mHeaders ?: emptyMap()
            nc.requestListener?.let { listener ->
                val methodValue = method.value
                nc.clock.now()
                // On any failure the listener gets empty response headers and a null body.
                listener.onResult(protocolName, segments, methodValue, requestHeaders, emptyMap(), null)
            }
            NetworkResult.Failure(KtorNetworkError(e))
        }

        when (result) {
            is NetworkResult.Success<*> -> {
                // Casts back to the String stored on success; a null is passed on for parseBody to
                // handle.
                val data = result.data as MockData<*>?
                val body = data?.body as String?
                return parseBody(kClass, body)
            }
            is NetworkResult.Failure -> throw result.error
            else -> throw Exception()
        }
    }

    /**
     * A null result from GsonParser.fromJson becomes a plain Exception, so a null T is never
     * returned.
     */
    private fun <T : Any> parseBody(kClass: KClass<T>, body: String?): T =
        GsonParser.fromJson(kClass.java, body) ?: throw Exception()
}

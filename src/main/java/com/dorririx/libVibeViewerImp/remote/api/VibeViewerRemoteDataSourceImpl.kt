/*
 * Fetches vibe live data over HTTPS and returns it as an ApiResult. The public fetch hands
 * straight off to one method. That method builds a GET request from the optional request params,
 * taking host, port and base headers from the network client's endpoint config. It then runs the
 * request and reports the exchange to any registered request listener, on both success and
 * failure. Finally it maps the network outcome to parsed data or an error. Cancellation is
 * rethrown at both catch levels, and every other exception becomes ApiResult.Error.
 */
package com.dorririx.libVibeViewerImp.remote.api

import androidx.compose.foundation.y
import co.touchlab.kermit.Logger
import com.selrofen.dorririx.bff_models.consumption.vibes.VibeLiveData
import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.core_networking.dataMocking.MockData
import com.dorririx.libVibeViewerImp.parser.VibeParser
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_viewer_api.api.ActivityItem
import com.dorririx.lib_vibe_viewer_api.data.VibeRequestParams
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException

internal class VibeViewerRemoteDataSourceImpl(
    private val vibeParser: VibeParser,
    private val networkClient: NetworkClient,
) : ActivityItem {

    override suspend fun fetchVibeLiveData(params: VibeRequestParams?): ApiResult<VibeLiveData> =
        getRemoteVibeLiveData(params)

    /**
     * With null params the request has no path segments, query params or custom headers and goes
     * to the primary host.
     */
    suspend fun getRemoteVibeLiveData(params: VibeRequestParams?): ApiResult<VibeLiveData> {
        return try {
            val paths = y.w(params?.pathSegments)
            val queryParams = params?.queryParams
            val customHeaders = params?.headers
            val useSecondaryHost = params?.useSecondaryHost
            // Falls back to no path segments when the converted path list is null.
            val segments = paths ?: emptyList()
            val httpMethod = HttpMethod.Get
            val config = networkClient.mockDataProvider?.getEndpointConfig()
            // Only an explicit true selects secondaryHost, while null or false use host. A missing
            // mockDataProvider or config leaves the host null.
            val requestHost = if (useSecondaryHost == true) config?.secondaryHost else config?.host
            // Custom headers are put after the config headers, so a shared key takes the custom
            // value. For example, config Accept=a plus custom Accept=b sends b. When the config
            // has no headers the chain is null, and custom headers are not sent either.
            val requestHeaders = config?.headers?.toMutableMap()?.apply { customHeaders?.let { putAll(it) } }
            val requestPort = config?.port

            val jsonResult = try {
                val client = networkClient.client()
                val builder = HttpRequestBuilder().apply {
                    method = httpMethod
                    url {
                        protocol = URLProtocol.HTTPS
                        host =
                            requestHost ?: throw Exception("Host can't be null")
                        // Without a configured port the URL keeps the default port for HTTPS.
                        requestPort?.let {
                            this.port = it
                        }
                        appendPathSegments(*segments.toTypedArray())
                    }
                    headers {
                        requestHeaders?.forEach {
                            append(it.key, it.value)
                        }
                    }
                    contentType(ContentType.Application.Json)
                    queryParams?.let {
                        it.forEach { entry ->
                            parameter(entry.key, entry.value)
                        }
                    }
                }
                val response: HttpResponse? = HttpStatement(builder, client).execute()
                val protocolName = URLProtocol.HTTPS.name
                val sentHeaders = requestHeaders ?: emptyMap()
                val body = response?.body<String>()
                // Multi-valued response headers keep only their first value, so a header with
                // values [a, b] is reported as a.
                val responseHeaders = response?.headers?.toMap()
                    ?.mapValues { it.value.firstOrNull() }
                    ?: emptyMap()
                networkClient.requestListener?.let { listener ->
                    val methodName = httpMethod.value
                    // Results of these reads are not used
                    response?.e()
                    response?.f()
                    response?.h()
                    response?.status?.value
                    networkClient.requestContext.get()
                    listener.onRequestCompleted(protocolName, segments, methodName, sentHeaders, responseHeaders, body)
                }
                NetworkResult.Success(MockData(body, responseHeaders))
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation propagates instead of being reported as a
                // network failure.
                if (e is CancellationException) throw e
                Logger.a("NetworkClientNew failure ${e.message}")
                val protocolName = URLProtocol.HTTPS.name
                val sentHeaders = requestHeaders ?: emptyMap()
                // On failure the listener receives the headers that were sent, a null body and
                // empty response headers.
                val body: String? = null
                val responseHeaders = emptyMap<String, String?>()
                networkClient.requestListener?.let { listener ->
                    val methodName = httpMethod.value
                    networkClient.requestContext.get()
                    listener.onRequestCompleted(protocolName, segments, methodName, sentHeaders, responseHeaders, body)
                }
                NetworkResult.Failure(KtorNetworkError(e))
            }

            // A success with a null body maps to an EmptyServerResponse error, and a non-null body
            // is parsed by vibeParser. The else branch covers any other NetworkResult subtype.
            when (jsonResult) {
                is NetworkResult.Success ->
                    jsonResult.data?.body?.let {
                        ApiResult.Success(vibeParser.parse(it))
                    } ?: ApiResult.Error(EmptyServerResponse())

                is NetworkResult.Failure ->
                    ApiResult.Error(jsonResult.error)

                else ->
                    ApiResult.Error(IllegalStateException())
            }
        } catch (e: Exception) {
            // The outer catch covers exceptions raised while reading params and config before the
            // inner try, and exceptions from vibeParser.parse.
            if (e is CancellationException) throw e
            println("getRemoteVibeLiveData API Failure: ${e.message}")
            ApiResult.Error(e)
        }
    }
}

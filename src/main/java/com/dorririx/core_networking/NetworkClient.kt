package com.dorririx.core_networking

import com.dorririx.core_networking.dataMocking.MockData
import com.dorririx.core_networking.dataMocking.MockDataSource
import com.dorririx.lib_serialization.AppSerializer
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.util.toMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * The data sources' client: requests go through [NetworkClientNew]'s Ktor client to the host that
 * [networkConfig] names, with its default headers; a failure reaches [networkErrorHandler] and comes
 * back as [NetworkResult.Error].
 */
class NetworkClient(
    val networkEngine: NetworkEngine,
    serializerFactory: AppSerializer,
    val networkConfig: NetworkConfig?,
    val networkErrorHandler: ((Throwable) -> Unit)? = null,
) {
    val clientNew = NetworkClientNew(serializerFactory, MockDataSource { networkConfig })

    /** Set by a host that logs the data sources' requests; none is set by default. */
    var requestListener: RequestListener? = null

    suspend inline fun <reified T> get(
        path: List<String>,
        queryParams: Map<String, Any?>? = null,
        headers: Map<String, String>? = null,
    ): NetworkResult<MockData<T>> = try {
        val config = clientNew.mockSource?.networkConfig()
        val response = clientNew.httpClient.get {
            url(RequestUrlBlock(config?.host, config?.port, path, config?.protocol))
            headers(HeadersBlock(config, headers))
            queryParams?.forEach { (key, value) -> parameter(key, value) }
        }
        NetworkResult.Success(MockData(response.body<T>(), response.headers.toMap().mapValues { it.value.first() }))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        networkErrorHandler?.invoke(e)
        NetworkResult.Error(KtorNetworkError(e))
    }
}

/*
 * Fetches commerce tiles over HTTPS and wraps each outcome in NetworkResult for callers that
 * collect flows. The public fetch methods build path segments and query parameters and pass them
 * to requestRaw. requestRaw takes the host, port and headers from the network client's mock source
 * config, and the fetch methods then parse the returned body text with the tile parser. Failures
 * along this path are returned as NetworkResult.Error rather than thrown. The coroutine scope is
 * managed separately by start and stop and exposed through getScope, while the flows run in
 * whatever context collects them.
 */
package com.dorririx.lib_commerce_impl.presentation.viewModel

import com.dorririx.core_networking.NetworkClientNew
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.core_networking.dataMocking.MockResponse
import com.dorririx.core_networking.dataMocking.TestDataUtil
import com.dorririx.lib_commerce_api.data.Tile
import com.dorririx.lib_commerce_api.data.TilesInitData
import com.dorririx.lib_commerce_api.presentation.TileViewProvider
import com.dorririx.lib_commerce_impl.data.parser.TileParser
import com.dorririx.lib_serialization.AppSerializer
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal class TileViewModelImpl(
    private val testDataUtil: TestDataUtil,
    private val tileParser: TileParser,
    appSerializer: AppSerializer,
    private val networkClient: NetworkClientNew
) : TileViewProvider {

    /**
     * Null until start is first called, and still set after stop, then holding a cancelled scope.
     */
    private var scope: CoroutineScope? = null

    override fun getScope(): CoroutineScope? = scope

    override fun fetchTiles(
        tilesInitData: TilesInitData?,
        responseVersion: String?,
    ): Flow<NetworkResult<Tile>> = flow {
        // Collectors see Loading first, then exactly one Success or Error.
        emit(NetworkResult.Loading)
        emit(getRemoteTileData(tilesInitData, responseVersion))
    }

    override fun updateTiles(
        tilesInitData: TilesInitData?,
        version: String?
    ): Flow<NetworkResult<Tile>> = flow {
        // Emits the same two values as fetchTiles, with the version argument sent as the "version"
        // query parameter.
        emit(NetworkResult.Loading)
        emit(getRemoteTileData(tilesInitData, version))
    }

    override fun fetchRecommendApiDataIfAvailable(
        recommendationTileUrl: String?,
        userId: String?,
        isPointedToBff: Boolean?
    ): Flow<NetworkResult<Tile>> = flow {
        // Unlike the tile fetches, this emits no Loading value first, so collectors get only the
        // single result.
        emit(getRecommendationTileData(
            recommendationTileUrl = recommendationTileUrl,
            userId = userId,
            isPointedToBff = isPointedToBff
        ))
    }

    override fun start() {
        // A new scope is made when none exists or stop has cancelled the old one, so start after
        // stop works. Calling start twice while active keeps the same scope.
        if (scope?.isActive != true) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
    }

    override fun stop() {
        scope?.cancel()
    }

    private suspend fun getRecommendationTileData(recommendationTileUrl: String?,
                                          userId: String?,
                                          isPointedToBff: Boolean?) : NetworkResult<Tile> {
        return try {
            // Only the part before the first "?" is used as the path, so "rec/tiles?a=1" gives
            // "rec/tiles" and its own query is dropped. A null URL gives no segments.
            val pathSegments = listOfNotNull(recommendationTileUrl?.split("?")?.get(0))
            // A null userId is sent as the text "null", because toString is called on the nullable
            // value.
            val queryParams = linkedMapOf(
                "userId" to userId.toString()
            )
            // A Success with no response or no body becomes EmptyServerResponse. Any result other
            // than Success or Error becomes IllegalStateException.
            val res: String = when (val result = requestRaw(pathSegments, queryParams, isPointedToBff)) {
                is NetworkResult.Success -> result.value?.body ?: return NetworkResult.Error(EmptyServerResponse())
                is NetworkResult.Error -> return NetworkResult.Error(result.error)
                else -> return NetworkResult.Error(IllegalStateException())
            }
            NetworkResult.Success(tileParser.parse(res))
        } catch(e: Exception) {
            // This mostly catches parser exceptions, since requestRaw already returns its own
            // failures as Error.
            println("Recommendation tile fetch failure: ${e.message}")
            NetworkResult.Error(e)
        }
    }

    private suspend fun getRemoteTileData(
        tilesInitData: TilesInitData?,
        version: String?
    ): NetworkResult<Tile> {
        return try {
            val pathSegments = listOfNotNull(tilesInitData?.path)
            // The linked map keeps insertion order, which is the order the parameters are appended
            // to the URL. Null fields are sent as the text "null".
            val queryParams = linkedMapOf(
                "streamId" to tilesInitData?.streamId.toString(),
                "creatorId" to tilesInitData?.creatorId.toString(),
                "version" to version.toString()
            )

            when (val result = requestRaw(pathSegments, queryParams, tilesInitData?.isPointedToBff)) {
                is NetworkResult.Success -> result.value?.body
                    ?.let { NetworkResult.Success(tileParser.parse(it)) }
                    ?: NetworkResult.Error(EmptyServerResponse())
                is NetworkResult.Error -> NetworkResult.Error(result.error)
                else -> NetworkResult.Error(IllegalStateException())
            }
        } catch(e: Exception) {
            println("Commerce tile fetch failure: ${e.message}")
            NetworkResult.Error(e)
        }
    }

    private suspend fun requestRaw(
        pathSegments: List<String>,
        queryParams: Map<String, String>,
        isPointedToBff: Boolean?
    ): NetworkResult<MockResponse<String>> {
        return try {
            val networkConfig = networkClient.mockSource?.networkConfig()
            // Only an explicit true selects bffHost; false or null use host.
            val baseUrl = if(isPointedToBff ?: false) networkConfig?.bffHost else networkConfig?.host
            val port = networkConfig?.port
            val req = HttpRequestBuilder().apply {
                url {
                    protocol = URLProtocol.HTTPS
                    // A missing mock source, config or host throws here and is returned as Error
                    // by the catch below.
                    host = baseUrl ?: throw Exception("Host can't be null")
                    // When no port is configured, the URL keeps the protocol's default port.
                    port?.let { this.port = it }
                    appendPathSegments(*pathSegments.toTypedArray())
                }
                headers {
                    networkConfig?.headers?.forEach { (k, v) -> append(k, v) }
                }
                queryParams.forEach { (k, v) ->
                    url.parameters.append(k, v)
                }
            }

            // Runs the request on the network client's HttpClient and reads the whole body as a
            // String.
            val response: HttpResponse = HttpStatement(req, networkClient.httpClient).execute()
            val body = response.body<String>()
            // Only the first value of each header name is kept.
            val headers = response.headers.entries().associate { entry -> entry.key to entry.value.first()}
            NetworkResult.Success(MockResponse(body = body, headers = headers))
        } catch (e: Exception) {
            co.touchlab.kermit.d.b.a("${networkClient.clientTag} failure ${e.message}")
            NetworkResult.Error(e)
        }
    }
}

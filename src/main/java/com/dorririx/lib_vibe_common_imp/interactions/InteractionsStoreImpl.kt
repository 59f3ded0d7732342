/*
 * Sends interaction messages and fetches reactions through a network client, returning every
 * outcome as an ApiResult. Both postInteraction overloads encode their message as an
 * InteractionRequestBody JSON string on the default dispatcher, then pass it to
 * sendInteractionToNetwork. That method posts the string on the IO dispatcher and returns the raw
 * response body. getReactionsFromNetwork issues a GET on the IO dispatcher and turns the body into
 * a ReactionsResponse with the injected parser; on the network paths, failures, missing bodies and
 * thrown exceptions become ApiResult.Error.
 */
package com.dorririx.lib_vibe_common_imp.interactions

import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessageWithType
import com.selrofen.dorririx.bff_models.interaction.response.InteractionRequestBody
import com.selrofen.dorririx.bff_models.interaction.response.ReactionsResponse
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.EmptyServerResponse
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_serialization.AppSerializer
import com.dorririx.lib_vibe_common_api.data.ReactionsRequest
import com.dorririx.lib_vibe_common_api.data.SendInteractionInitData
import com.dorririx.lib_vibe_common_api.interactions.InteractionsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * The two dispatchers keep JSON encoding on defaultDispatcher and network calls on ioDispatcher;
 * appSerializer.json sets the encoding format.
 */
class InteractionsStoreImpl(
    private val networkClient: NetworkClient,
    private val interactionsParser: InteractionsParser,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val appSerializer: AppSerializer
) : InteractionsStore {

    override suspend fun postInteraction(
        data: InteractionMessageWithType,
        sendInteractionInitData: SendInteractionInitData
    ): ApiResult<String> {
        // Encoding runs outside any try, so an encoding exception reaches the caller instead of
        // becoming ApiResult.Error.
        return withContext(defaultDispatcher) {
            val interactionRequestBody = InteractionRequestBody(data)
            val interactionString = appSerializer.json.encodeToString(interactionRequestBody)
            sendInteractionToNetwork(
                sendInteractionInitData = sendInteractionInitData,
                interactionString = interactionString
            )
        }
    }

    /**
     * The path, query params, headers and host choice all come from the request; only a non-null
     * body on Success becomes ApiResult.Success.
     */
    override suspend fun getReactionsFromNetwork(data: ReactionsRequest): ApiResult<ReactionsResponse> {
        return withContext(ioDispatcher) {
            try {
                val networkResult = networkClient.get<String>(
                    pathSegments = getPathSegments(data.path),
                    queryParams = data.queryParams,
                    headers = data.headers,
                    // selects the client's alternate host instead of the default one
                    useAlternateHost = data.useAlternateHost
                )
                when (networkResult) {
                    is NetworkResult.Success -> {
                        // A Success result can still lack data or a body; that case is reported as
                        // EmptyServerResponse rather than parsed.
                        val dataString = networkResult.data?.body
                        if (dataString != null) {
                            // Parser exceptions are caught below and become ApiResult.Error.
                            ApiResult.Success(interactionsParser.parse(dataString))
                        } else {
                            ApiResult.Error(EmptyServerResponse())
                        }
                    }
                    is NetworkResult.Failure -> {
                        ApiResult.Error(networkResult.error)
                    }
                    else -> {
                        // Covers any NetworkResult that is neither Success nor Failure, so the
                        // when always yields a result.
                        ApiResult.Error(IllegalStateException())
                    }
                }
            } catch (e: Exception) {
                // Turns any Exception thrown by the request, the result handling or parsing into
                // an error result.
                ApiResult.Error(e)
            }
        }
    }

    /**
     * Same flow as the overload above, for a message without a type wrapper.
     */
    override suspend fun postInteraction(data: InteractionMessage, sendInteractionInitData: SendInteractionInitData): ApiResult<String> {
        return withContext(defaultDispatcher) {
            val interactionRequestBody = InteractionRequestBody(data)
            val interactionString = appSerializer.json.encodeToString(interactionRequestBody)
            sendInteractionToNetwork(
                sendInteractionInitData = sendInteractionInitData,
                interactionString = interactionString
            )
        }
    }

    /**
     * Shared by both postInteraction overloads; it switches to ioDispatcher even when called from
     * defaultDispatcher.
     */
    private suspend fun sendInteractionToNetwork(sendInteractionInitData: SendInteractionInitData, interactionString: String): ApiResult<String> {
        return withContext(ioDispatcher) {
            try {
                val networkResult = networkClient.post<String>(
                    pathSegments = getPathSegments(sendInteractionInitData.path),
                    queryParams = sendInteractionInitData.queryParams,
                    body = interactionString,
                    headers = sendInteractionInitData.headers
                )
                when (networkResult) {
                    is NetworkResult.Success -> {
                        val res = networkResult.data?.body
                        if (res != null) {
                            // The response body is returned as a raw string, with no parsing.
                            ApiResult.Success(res)
                        } else {
                            ApiResult.Error(EmptyServerResponse())
                        }
                    }
                    is NetworkResult.Failure -> {
                        ApiResult.Error(networkResult.error)
                    }
                    else -> {
                        ApiResult.Error(IllegalStateException())
                    }
                }
            } catch (e: Exception) {
                ApiResult.Error(e)
            }
        }
    }
}

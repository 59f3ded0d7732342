/*
 * Fetches vibe shapes from the remote API and exposes the outcome as a cold flow. Each collection
 * emits Loading first, then the single result computed on the injected coroutine context. For a
 * successful response, each shape is passed to processShape and the same result is returned. Other
 * results pass straight through.
 */
package com.dorririx.lib_vibe_common_imp.remote.repository

import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.data.ReactionsRequest
import com.dorririx.lib_vibe_common_api.data.VibeShapesResponse
import com.dorririx.lib_vibe_common_api.local.LocalVibeShapesSource
import com.dorririx.lib_vibe_common_api.remote.api.VibeShapesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class VibeShapesRepositoryImpl(
    private val api: VibeShapesApi,
    private val localSource: LocalVibeShapesSource?,
    private val context: CoroutineContext
) {
    fun getShapesDataAsFlow(initData: ReactionsRequest): Flow<ApiResult<VibeShapesResponse>> = flow {
        emit(ApiResult.Loading())
        // withContext moves only the fetch onto the injected context, while emit stays on the
        // collector's context as flow requires.
        emit(withContext(context) {
            getShapesData(initData)
        })
    }

    private suspend fun getShapesData(initData: ReactionsRequest): ApiResult<VibeShapesResponse> {
        val apiResult = api.fetchVibeShapes(initData)

        return when (apiResult) {
            is ApiResult.Success -> {
                // A null anywhere in this chain skips processing, but the Success is still
                // returned.
                val shapeList = apiResult.data?.vibeShapes?.shapes
                shapeList?.forEach { shape ->
                    processShape(shape)
                }
                apiResult
            }

            else -> apiResult
        }
    }

    /**
     * A missing local source and a null stored response both produce the same Error, so callers
     * cannot tell the two cases apart.
     */
    private suspend fun fetchLocalVibeShapesApiResponse(): ApiResult<VibeShapesResponse> {
        if (localSource == null) return ApiResult.Error(Exception("No data found"))
        val result: VibeShapesResponse? = localSource.getVibeShapesResponse()
        return result?.let {
            ApiResult.Success(result)
        } ?: ApiResult.Error(Exception("No data found"))
    }
}

package com.dorririx.core.network

/**
 * The state of one live-backend call as the live screens observe it: [Loading] while it runs, [Idle] with the answer,
 * [Success] with what ended it otherwise (the callers emit an exception there).
 */
sealed class NetworkResult<out T> {
    object Loading : NetworkResult<Nothing>()
    data class Idle<out T>(val data: T?) : NetworkResult<T>()
    data class Success(val data: Any?) : NetworkResult<Nothing>()
    data class Error(val error: Throwable) : NetworkResult<Nothing>()
}

package com.dorririx.common.network

/** One live-backend call as a screen collects it: [Loading] while it runs, then [Success] with the answer or [Error] with why it failed. */
sealed class NetworkResult<out T> {
    object Loading : NetworkResult<Nothing>()
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: Throwable) : NetworkResult<Nothing>()
}

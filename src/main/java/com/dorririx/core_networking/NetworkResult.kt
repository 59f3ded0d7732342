package com.dorririx.core_networking

/** The outcome of one request of [NetworkClient]: the response, or the failure that ended it. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val error: Throwable) : NetworkResult<Nothing>()
}

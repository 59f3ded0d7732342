package com.dorririx.lib_common

/** The outcome of a data-source call as the repositories and view models read it. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val error: Throwable) : ApiResult<Nothing>()
    class Loading : ApiResult<Nothing>()
}

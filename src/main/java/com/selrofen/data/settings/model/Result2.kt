package com.selrofen.data.settings.model

/** The settings repository's answer: the value, or the error that stopped it (with the caller's message). */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()

    data class Error(val message: String?, val error: Throwable) : Result2<Nothing>() {
        constructor(error: Throwable) : this(error.message, error)
    }
}

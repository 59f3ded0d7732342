package com.selrofen.data.settings.model

/** The settings repository's answer: the value, or the error that stopped it (with the caller's message). */
sealed class SettingsResult<out T> {
    data class Success<out T>(val data: T) : SettingsResult<T>()

    data class Error(val message: String?, val error: Throwable) : SettingsResult<Nothing>() {
        constructor(error: Throwable) : this(error.message, error)
    }
}

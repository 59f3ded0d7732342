package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.Result2
import glance.internal.sdk.commons.Logger

internal suspend fun <T> safeCall(errorMessage: String, block: suspend () -> T): Result2<T> {
    return try {
        Result2.Success(block())
    } catch (e: Exception) {
        Logger.logError(e, errorMessage)
        Result2.Error("$errorMessage: ${e.message}", e)
    }
}

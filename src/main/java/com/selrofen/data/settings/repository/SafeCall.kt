/*
 * Runs the block and wraps its value in Success; any Exception is logged and returned as Error,
 * with the given message as prefix.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.SettingsResult
import glance.internal.sdk.commons.Logger

internal suspend fun <T> safeCall(errorMessage: String, block: suspend () -> T): SettingsResult<T> {
    return try {
        SettingsResult.Success(block())
    } catch (e: Exception) {
        Logger.logError(e, errorMessage)
        SettingsResult.Error("$errorMessage: ${e.message}", e)
    }
}

/*
 * Logs an exception raised while observing settings, then emits it downstream as an Error result
 * whose text carries the exception's own message.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SettingsResult<AllSettings>>.emitObserveError(e: Throwable) {
    Logger.logError(e, "Error observing settings")
    emit(SettingsResult.Error("Failed to observe settings: ${e.message}", e))
}

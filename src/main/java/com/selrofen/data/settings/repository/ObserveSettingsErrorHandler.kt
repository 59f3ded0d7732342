package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.Result2
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs, then emits Error instead of rethrowing; a null message prints as "null".
 */
internal suspend fun FlowCollector<Result2<AllSettings>>.emitObserveError(e: Throwable) {
    Logger.logError(e, "Error observing settings")
    emit(Result2.Error("Failed to observe settings: ${e.message}", e))
}

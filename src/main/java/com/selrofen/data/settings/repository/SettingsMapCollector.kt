package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapCollector(
    private val collector: FlowCollector<SettingsResult<AllSettings>>
) : FlowCollector<AllSettings> {
    /**
     * Wraps every upstream value in SettingsResult.Success; this collector never emits an Error.
     */
    override suspend fun emit(value: AllSettings) {
        collector.emit(SettingsResult.Success(value))
    }
}

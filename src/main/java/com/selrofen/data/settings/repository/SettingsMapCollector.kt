package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.Result2
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapCollector(
    private val collector: FlowCollector<Result2<AllSettings>>
) : FlowCollector<AllSettings> {
    /**
     * Wraps every upstream value in Result2.Success; this collector never emits an Error.
     */
    override suspend fun emit(value: AllSettings) {
        collector.emit(Result2.Success(value))
    }
}

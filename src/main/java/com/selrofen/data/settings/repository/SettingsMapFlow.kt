/*
 * Turns a flow of AllSettings into a flow of Success results by collecting the upstream through a
 * wrapping collector.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import kotlinx.coroutines.flow.FlowCollector

class SettingsMapFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<AllSettings>
) : kotlinx.coroutines.flow.Flow<SettingsResult<AllSettings>> {
    override suspend fun collect(collector: FlowCollector<SettingsResult<AllSettings>>) {
        // Each upstream value reaches the caller only after SettingsMapCollector wraps it in
        // Success.
        upstream.collect(SettingsMapCollector(collector))
    }
}

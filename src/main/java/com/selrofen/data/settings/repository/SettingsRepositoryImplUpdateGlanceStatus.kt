/*
 * Forwards the Glance flag, referrer and EULA rejection state to the data source in one call; a
 * false reply throws.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateGlanceStatusBlock(
    enabled: Boolean,
    referrer: String,
    isEulaRejected: Boolean
): Boolean {
    val result = dataSource.updateGlanceStatus(enabled, referrer, isEulaRejected)
    if (!result) throw Exception("Data source returned false for Glance status update")
    return true
}

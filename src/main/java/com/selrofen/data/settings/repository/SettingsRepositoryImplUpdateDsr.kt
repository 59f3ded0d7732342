/*
 * Passes the dsr flag to the data source and returns true once that call completes.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateDsrBlock(
    enabled: Boolean
): Boolean {
    dataSource.updateDsr(enabled)
    return true
}

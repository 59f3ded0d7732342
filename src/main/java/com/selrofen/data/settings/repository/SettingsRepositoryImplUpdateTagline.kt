/*
 * Calls the data source's tagline update and returns true once that call completes.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateTaglineBlock(
    enabled: Boolean
): Boolean {
    dataSource.updateTagline()
    return true
}

/*
 * Reports compatible when the data source's System UI version is zero or more.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.isSystemUiCompatibleCheck(): Boolean {
    val currentVersion = dataSource.getSystemUiVersion()
    return currentVersion >= 0
}

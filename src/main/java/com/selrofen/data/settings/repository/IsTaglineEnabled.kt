/*
 * Passes the tagline flag straight through from the repository's data source.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.isTaglineEnabledCheck(): Boolean {
    return dataSource.isTaglineEnabled()
}

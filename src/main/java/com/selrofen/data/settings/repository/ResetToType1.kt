/*
 * Resets through the data source; a false reply throws, so only true is ever returned.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.resetToType1Check(): Boolean {
    val success = dataSource.resetToType1()
    if (!success) {
        throw Exception("Data source returned false for reset to Type 1")
    }
    return true
}

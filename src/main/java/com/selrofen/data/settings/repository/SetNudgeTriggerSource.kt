/*
 * Hands the source to the data source and always reports true.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.setNudgeTriggerSourceCheck(source: String): Boolean {
    dataSource.setNudgeTriggerSource(source)
    return true
}

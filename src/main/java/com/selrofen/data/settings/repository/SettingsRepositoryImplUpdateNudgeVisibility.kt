/*
 * Passes the trigger source to the data source's nudge visibility update; a false reply throws
 * instead of being returned.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateNudgeVisibilityBlock(
    triggerSource: String
): Boolean {
    val result = dataSource.updateNudgeVisibility(triggerSource)
    if (!result) throw Exception("Data source returned false for nudge visibility update")
    return true
}

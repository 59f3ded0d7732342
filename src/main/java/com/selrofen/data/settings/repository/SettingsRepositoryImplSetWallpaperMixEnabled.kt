/*
 * Forwards the wallpaper mix flag to the data source and turns a false reply into an exception.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.setWallpaperMixEnabledBlock(
    enabled: Boolean
): Boolean {
    val result = dataSource.setWallpaperMixEnabled(enabled)
    if (!result) throw Exception("Data source returned false for wallpaper mix enabled update")
    return true
}

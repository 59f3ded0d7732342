/*
 * Passes the wallpaper URI, null included, to the data source; a false reply throws.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.setPersonalWallpaperCheck(uri: String?): Boolean {
    val success = dataSource.setPersonalWallpaper(uri)
    if (!success) {
        throw Exception("Data source returned false for personal wallpaper update")
    }
    return true
}

/*
 * Asks the data source to update the swipe left gesture; a false reply throws, otherwise the
 * result is true.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateSwipeLeftGestureBlock(
    enabled: Boolean
): Boolean {
    val result = dataSource.updateSwipeLeftGesture()
    if (!result) throw Exception("Data source returned false for swipe left gesture update")
    return true
}

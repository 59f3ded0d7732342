/*
 * Marks the photo rotation popup as shown and always returns true.
 */
package com.selrofen.data.settings.repository

suspend fun SettingsRepositoryImpl.setPhotoRotationPopupShownCheck(): Boolean {
    dataSource.setPhotoRotationPopupShown()
    return true
}

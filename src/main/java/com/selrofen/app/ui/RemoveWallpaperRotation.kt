/*
 * Only when rotation is on, this clears the rotation flag, marks a wallpaper set as pending, and
 * clears the repository's rotation.
 */
package com.selrofen.app.ui

suspend fun NewSettingsFragment.removeWallpaperRotation() {
    val wallpapersViewModel = getWallpapersViewModel()
    if (wallpapersViewModel.isWallpaperRotationEnabled()) {
        wallpapersViewModel.setWallpaperRotationFlag(false)
        wallpapersViewModel.wallpaperSetPending = true
        wallpapersViewModel.repository.clearWallpaperRotation()
    }
}

package com.selrofen.app.ui

/**
 * Passes the fragment's context to the wallpapers view model.
 */
fun NewSettingsFragment.showWallpaperMixInfo() {
    // requireContext throws when the fragment is not attached.
    wallpapersViewModel.sendPhotoRotationInfoPopUpShownEvent(requireContext())
}

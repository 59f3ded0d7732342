/*
 * Syncs the lock-screen options UI with wallpaper rotation: when rotation is on it checks the on
 * option, enables the store option and shows the mix settings, otherwise it defers to
 * applyGlanceStateUi.
 */
package com.selrofen.app.ui

import com.selrofen.data.helper.AppStoreHolder
import glance.render.sdk.extensions.setVisible

suspend fun NewSettingsFragment.refreshLsOptionsState(triggeredByUser: Boolean) {
    val wallpapersViewModel = getWallpapersViewModel()

    val currentRotationEnabledState: Boolean = wallpapersViewModel.isWallpaperRotationEnabled()

    val oldRotationState: Boolean = wallpapersViewModel.rotationEnabled

    // This compares the fresh value with the cached one, so it must run before the cache is
    // overwritten below; for example, cached false and now true gives true.
    val wallpaperRotationStateChanged: Boolean = currentRotationEnabledState != oldRotationState

    wallpapersViewModel.rotationEnabled = wallpapersViewModel.isWallpaperRotationEnabled()

    if (wallpapersViewModel.isWallpaperRotationEnabled()) {
        val triggerBarUpdateInBackground = wallpaperRotationStateChanged
        binding?.lsOptions?.optionOn?.isChecked = true
        binding?.lsOptions?.optionOff?.isChecked = false
        AppStoreHolder.getStore()?.setOptionEnabled(true)
        binding?.wallpaperMixSection?.apply {
            wallpaperMixSettings.setVisible()
            wallpaperMixSettingsView.setVisible()
        }
        settingsViewModel.updateUserFields(triggerBarUpdateInBackground)
        // Inside this branch a change can only mean off to on, so resetType4 runs on that flip and
        // not on repeat refreshes.
        if (triggerBarUpdateInBackground) {
            settingsViewModel.resetType4()

        }
    } else {
        applyGlanceStateUi(triggeredByUser)
    }
}

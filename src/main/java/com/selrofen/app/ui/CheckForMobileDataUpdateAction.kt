/*
 * Suspending action that calls the mobile-data sync on the fragment's settings view model.
 */
package com.selrofen.app.ui

class CheckForMobileDataUpdateAction(private val ownerFragment: OldSettingsFragment) {

    suspend operator fun invoke(){
        ownerFragment.settingsViewModel.syncMobileDataPictorialSupport()
    }
}

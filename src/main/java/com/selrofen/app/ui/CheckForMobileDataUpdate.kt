/*
 * Suspending extension that hands the mobile data update check to the fragment's settings view
 * model.
 */
package com.selrofen.app.ui

suspend fun NewSettingsFragment.checkForMobileDataUpdate(){
    settingsViewModel.checkMobileDataUpdate()
}

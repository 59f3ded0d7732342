/*
 * Suspending action that opens, through the fragment, the URL the shared view model returns.
 */
package com.selrofen.app.ui

class PpClickedAction(private val ownerFragment: OldSettingsFragment) {

    suspend operator fun invoke(){
        with(ownerFragment){
            openUrl(sharedViewModel.getRegionLocaleLabel())
        }
    }
}

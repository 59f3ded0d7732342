/*
 * Records the link click on the fragment before opening the URL from the shared region locale key.
 */
package com.selrofen.app.ui

import com.selrofen.ui.viewmodel.SharedViewModel

class RegionLinkClickAction(private val fragment: OldSettingsFragment) {
    fun run() {
        fragment.onLinkClicked()
        fragment.openUrl(SharedViewModel.regionLocaleKey)
    }
}

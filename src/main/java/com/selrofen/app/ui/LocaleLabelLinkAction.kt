/*
 * Notifies the fragment of the link click, then opens the URL held in the shared locale label.
 */
package com.selrofen.app.ui

import com.selrofen.ui.viewmodel.SharedViewModel

class LocaleLabelLinkAction(private val fragment: OldSettingsFragment) {
    fun run() {
        fragment.onLinkClicked()
        fragment.openUrl(SharedViewModel.regionLocaleLabel)
    }
}

/*
 * Waits 100 ms, then reports edited interests to the view model if a context exists. The
 * glance-turned-off dialog is shown either way.
 */
package com.selrofen.app.ui

import kotlinx.coroutines.delay

suspend fun NewSettingsFragment.refreshAfterEditCategory() {
    delay(100)
    context?.let { settingsViewModel.onInterestsEdited(it, "select_interests", 2) }
    showGlanceTurnedOffDialog()
}

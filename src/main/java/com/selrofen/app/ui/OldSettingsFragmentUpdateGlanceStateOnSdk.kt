/*
 * Extension that passes this fragment's glance status update to its settings view model, running
 * it on the IO dispatcher inside the fragment's lifecycle scope.
 */
package com.selrofen.app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun OldSettingsFragment.updateGlanceStateOnSdk(
    onGlanceStateUpdatedAction: () -> Unit
) {

    lifecycleScope.launch {

        withContext(Dispatchers.IO) {

            settingsViewModel.apply {
                // A null referrer falls back to "Settings", and the callback is handed over
                // unchanged.
                updateGlanceStatus(
                    referrer ?: "Settings",
                    pendingUpdate,
                    onGlanceStateUpdatedAction = onGlanceStateUpdatedAction
                )
            }
        }
    }
}

/*
 * Boolean callback that handles a new toggle value in the fragment's lifecycle scope, so the work
 * is tied to the fragment's lifecycle.
 */
package com.selrofen.app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ObserveLiveDataListener(private val ownerFragment: OldSettingsFragment) : (Boolean) -> Unit {

    override operator fun invoke(isEnabled: Boolean) {
        ownerFragment.lifecycleScope.launch {
            // Turning on while the consent flow is enabled shows the reactivation EULA dialog and
            // does not change the SDK setting.
            if (isEnabled && ownerFragment.sharedViewModel.isConsentFlowEnabled) {
                ownerFragment.showReactivationEulaDialog()
            } else {
                val model = ownerFragment.settingsViewModel
                // Set before the SDK call, so it is already true while that call runs.
                model.updateInProgress = true
                model.enableGlanceAnimationsInSDK(isEnabled)
            }
        }
    }
}

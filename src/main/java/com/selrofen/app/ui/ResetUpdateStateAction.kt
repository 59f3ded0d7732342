/*
 * No-argument callback that, in the fragment's lifecycle scope, checks whether a mobile-data
 * update applies, updates the fragment's UI to match, and then clears the model's
 * update-in-progress flag.
 */
package com.selrofen.app.ui

import androidx.lifecycle.lifecycleScope
import com.selrofen.app.ui.viewmodel.AppViewModel
import kotlinx.coroutines.launch

class ResetUpdateStateAction(private val ownerFragment: OldSettingsFragment, private val model: AppViewModel) : () -> Unit {

    override operator fun invoke() {
        ownerFragment.lifecycleScope.launch {
            val isMobileDataUpdateApplicable = model.checkMobileDataUpdate()
            ownerFragment.enableDisableUI(isMobileDataUpdateApplicable)
            ownerFragment.checkVisibilityForShowOnLockscreenUI()
            // Cleared only after both UI refresh calls, so the flag stays set while the check and
            // refresh run.
            model.updateInProgress = false
        }
    }
}

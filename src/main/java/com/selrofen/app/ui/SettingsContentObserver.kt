/*
 * Content observer that, on each change notification, reads the Glance state from the SDK in the
 * fragment's lifecycle scope. It then either re-checks the main switch or pushes the state to the
 * SDK and refreshes the UI.
 */
package com.selrofen.app.ui

import android.database.ContentObserver
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.selrofen.app.ui.viewmodel.AppViewModel
import kotlinx.coroutines.launch

class SettingsContentObserver(handler: Handler, private val fragment: OldSettingsFragment, private val model: AppViewModel) :
    ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        fragment.lifecycleScope.launch {
            // Stored on the model before the branch, so both branches use the value just read.
            model.isGlanceEnabled = model.getGlanceStateFromSDK()
            // Glance is on but lock screen display is off: only re-check the switch
            if (model.isGlanceEnabled && !model.isShowOnLockscreenEnabled()) {
                // The ?. chain skips this when the binding or any item on the way is null.
                fragment.settingsBinding?.settingsItem?.primarySwitch?.isChecked = true
            } else {
                // Once updateGlanceStateOnSdk runs this callback, it repeats
                // ResetUpdateStateAction's refresh but leaves updateInProgress unchanged.
                fragment.updateGlanceStateOnSdk {
                    fragment.lifecycleScope.launch {
                        val isMobileDataUpdateApplicable = model.checkMobileDataUpdate()
                        fragment.enableDisableUI(isMobileDataUpdateApplicable)
                        fragment.checkVisibilityForShowOnLockscreenUI()
                    }
                }
            }
        }
    }
}

/*
 * Reads the three switch states from the view model into the fragment's binding, updates dependent
 * UI, then attaches the change listeners.
 */
package com.selrofen.app.ui

import com.selrofen.app.ui.viewmodel.AppViewModel

class SwitchStateUpdater(private val model: AppViewModel, private val fragment: OldSettingsFragment) {
    /**
     * A suspend function, so it must run from a coroutine; each model read may suspend.
     */
    suspend fun update() {
        val enable = model.isGlanceEnabled()
        fragment.binding?.turnOnSwitch?.isChecked = enable
        fragment.binding?.settingsItem?.secondarySwitch?.isChecked = model.isUpdateOverMobileDataEnabled()
        fragment.binding?.settingsItem?.primarySwitch?.isChecked = model.isShowOnLockscreenEnabled()
        // Controls that depend on the turn-on switch are enabled or disabled from the state read
        // above.
        fragment.enableDisableUI(enable)

        fragment.checkVisibilityForShowOnLockscreenUI()

        // Listeners are attached only after the initial checked states are set
        fragment.turnOnSwitch?.setOnCheckedChangeListener(fragment.turnOnCheckedListener)
        // Unlike the other two switches, this one gets a newly built listener on every call.
        fragment.updateSwitch?.setOnCheckedChangeListener(SettingsCheckedListener(fragment))
        fragment.showOnLockscreenSwitch?.setOnCheckedChangeListener(fragment.showOnLSCheckedListener)
    }
}

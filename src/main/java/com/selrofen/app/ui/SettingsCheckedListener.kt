/*
 * Copies a compound button's checked state into the shared view model's mobileUpdateState each
 * time it changes.
 */
package com.selrofen.app.ui

import android.widget.CompoundButton

/**
 * Settings Checked Change Listener
 */
class SettingsCheckedListener(
    owner: OldSettingsFragment,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Stored as the base fragment type, though the constructor accepts only OldSettingsFragment.
     */
    @JvmField
    val owner: OldBaseSettingFragment<*> = owner

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        this.owner.sharedViewModel.mobileUpdateState.value = isChecked
    }
}

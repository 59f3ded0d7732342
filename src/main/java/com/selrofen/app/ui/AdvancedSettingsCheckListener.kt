/*
 * Copies each checked change of a compound button into the shared view model's mobileUpdateState:
 * true when checked, false when unchecked.
 */
package com.selrofen.app.ui

class AdvancedSettingsCheckListener(val activity: AdvancedSettingsActivity) : android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: android.widget.CompoundButton?, checked: Boolean) {
        val mobileData = activity.sharedViewModel.mobileUpdateState
        mobileData.value = checked
    }
}

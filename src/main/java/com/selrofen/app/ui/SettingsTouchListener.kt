/*
 * Intercepts touches on the settings fragment's glance switch, so turning it off goes through the
 * state check and the view model instead of the switch's own toggle.
 */
package com.selrofen.app.ui

import android.view.MotionEvent
import android.view.View

class SettingsTouchListener(
    @JvmField val fragment: NewSettingsFragment,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val settingsFragment = fragment
        // Consumes a press on the glance switch while it is on
        if (event.getAction() == 0) {
            val binding = settingsFragment.binding
            if (binding != null) {
                val glanceScreenState = binding.glanceStateSwitch
                if (glanceScreenState != null && glanceScreenState.isChecked()) {
                    settingsFragment.checkGlanceStateChangingByUser()
                    val context = settingsFragment.getContext()
                    if (context != null) {
                        settingsFragment.getSettingsViewModel().handleGlanceToggle(context)
                    }
                    return true
                }
            }
        }
        return false
    }
}

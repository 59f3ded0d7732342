/*
 * Handles a click on a settings fragment: actionType 0 finishes the hosting activity, and every
 * other value casts the fragment to NewSettingsFragment. That cast throws ClassCastException for
 * any other NewBaseSettingFragment subtype.
 */
package com.selrofen.app.ui

import android.view.View

// actionType 0 closes the screen; any other value runs the glance state check.
class BaseSettingClickListener(
    @JvmField val fragment: NewBaseSettingFragment,
    @JvmField val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { val activity = fragment.getActivity()
                // A fragment that is no longer attached has no activity, so the click is ignored.
                if (activity != null) {
                    activity.finish()
                    return
                }
                return
            }
            else -> { val f = fragment as NewSettingsFragment
                f.checkGlanceStateChangingByUser()
            }
        }
    }
}

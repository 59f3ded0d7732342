/*
 * Reacts to a switch change for one of two owners. For a settings fragment, the new state is
 * written to shared preferences. For a menu item view, the change is forwarded by menu id, and for
 * the child lock item the switch and its info view are also kept in line with the device lock
 * state.
 */
package com.selrofen.app.ui

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import glance.internal.sdk.commons.Logger
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.view.MenuItemView

// actionType 0 stores the toggle state; any other value forwards the change of a menu item switch.
class CheckedChangeListener(
    @JvmField val target: Any,
    @JvmField val actionType: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (actionType) {
            0 -> { val owner = target as NewBaseSettingFragment
                owner.getSharedViewModel().preferences.setEnabled(isChecked)
            }
            else -> { val owner = target as MenuItemView
                // Items without a menu id ignore the change entirely.
                if (owner.menuId != null) {
                    Logger.debug("onClick Changed")
                    val listener = owner.onCheckedChangedListener
                    // The listener receives the new state before the child lock correction below,
                    // so it can see false even when the switch is then forced back on.
                    listener.invoke(owner.menuId, isChecked)
                    if (owner.menuId == "child_lock") {
                        // While the device is locked an enabled child lock cannot be switched off
                        val context: Context = compoundButton.getContext()
                        if (AccessibilityUtil.isDeviceLocked(context)) {
                            val childLockEnabled = owner.isChildLockEnabled
                            if (childLockEnabled) {
                                compoundButton.isChecked = childLockEnabled
                            }
                        }
                        val view: View? = owner.childLockInfoView
                        if (view != null) {
                            // 8 is GONE and 0 is VISIBLE, so the info view shows only while the
                            // switch is on and the device is unlocked.
                            view.setVisibility(if (!isChecked || AccessibilityUtil.isDeviceLocked(compoundButton.getContext())) 8 else 0)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Routes one View click to a kind-specific action on the held target, with the action chosen by
 * the integer kind fixed at construction. Each branch casts target to the type that kind expects,
 * so a target that does not match its kind throws ClassCastException only when the click happens.
 * The actions start activation, pick an image, handle settings clicks, finish an edit screen with
 * a result, toggle a switch, accept dialogs and expand menu items.
 */
package com.selrofen.app

import android.app.Activity
import android.content.Intent
import android.view.View
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ui.NewSettingsFragment
import com.selrofen.app.ui.OldSettingsFragment
import com.selrofen.app.ui.deactivation.EditCategoryActivity
import com.selrofen.ui.BaseSettingActivity
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.utils.KeyguardUtil
import glance.internal.sdk.commons.Logger
import glance.render.sdk.utils.DeviceLockUtils
import glance.ui.sdk.appinstall.ConfirmationOciFragment
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.view.MenuItemViewHolder

class ClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as BasePictorialActivateActivity
                val viewModel = activity.sharedViewModel
                // While an activation is already running, a tap only shows the wait toast (if
                // there is one) and returns, so repeated taps never start a second activation.
                if (viewModel.isActivating) {
                    activity.waitToast?.show()
                    return
                }
                viewModel.onActivateClicked()
                // An unlocked device activates at once; a locked one asks the keyguard to dismiss
                // and hands over an InitAction built for this activity.
                if (!DeviceLockUtils.isDeviceLocked(activity)) {
                    activity.activate(viewModel.activationSource())
                } else {
                    KeyguardUtil().requestDismissKeyguard(
                        activity,
                        activity,
                        false,
                        BasePictorialActivateActivity.InitAction(activity)
                    )
                }
            }
            2 -> {
                val fragment = target as NewSettingsFragment
                fragment.onPickImage()
                // The picker is limited to image MIME types.
                fragment.pickImageLauncher.launch("image/*")
            }
            3 -> OldSettingsFragment.onSettingsItemClicked(target as OldSettingsFragment)
            4 -> {
                val activity = target as EditCategoryActivity
                val intent = Intent().apply {
                    // The caller receives RESULT_OK with action code 1002 under the "actionCode"
                    // extra.
                    putExtra("actionCode", 1002)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            5 -> {
                val activity = target as BaseSettingActivity
                val settingSwitch: COUISwitch? = activity.getSettingSwitch()
                // With no switch the click does nothing; otherwise it flips the switch's current
                // checked state.
                if (settingSwitch != null) {
                    settingSwitch.isChecked = !settingSwitch.isChecked
                }
            }
            6 -> (target as androidx.appcompat.widget.j0).a()
            7 -> {
                val fragment = target as ReactivationEulaPpDialogFragment
                // Acceptance (true) goes to the listener, if one is set, before b0 is called.
                fragment.listener?.onResult(true)
                fragment.b0()
            }
            8 -> (target as ConfirmationOciFragment).a0()
            9 -> {
                val fragment = target as CookiesConsentDialogFragment
                // Consent is stored as granted before r0 is called.
                fragment.viewModel.setCookieConsent(true)
                fragment.r0()
            }
            else -> {
                val holder = target as MenuItemViewHolder
                val listener = holder.expandListener
                // Menu items with no expand listener only log the click.
                if (listener != null) {
                    listener.onExpandClicked(holder.e())
                } else {
                    Logger.logTagged("MenuItemViewHolder", "non expandable menu item")
                }
            }
        }
    }
}

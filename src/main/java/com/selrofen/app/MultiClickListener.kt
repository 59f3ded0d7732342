/*
 * Dispatches clicks for activation, settings, reactivation, intro and menu screens. The kind picks
 * the branch, and the target is cast to the type that branch expects, so the two must match. The
 * branches toggle a switch, save a setting, open privacy settings, reset post-unlock state or
 * forward to a handler. Kind 8, and any value outside 0 to 7, reaches the GlanceMenuFragment
 * branch.
 */
package com.selrofen.app

import android.view.View
import com.selrofen.app.ui.NewBaseSettingFragment
import com.selrofen.app.ui.NewSettingsFragment
import com.selrofen.app.ui.OldSettingsFragment
import com.selrofen.app.ui.RealmePrivacySettingsActivity
import com.selrofen.ui.BaseSettingActivity
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import android.content.Intent
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.utils.AccessibilityUtil
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import glance.ui.sdk.fragment.ActionRecursiveDialogFragment
import glance.ui.sdk.profile.presentation.GlanceMenuFragment
import com.selrofen.utils.KeyguardUtil

class MultiClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { val activity = this.target as PictorialActivateActivity
        with(activity.helper) {
                onConfirm()
                // On a locked device the confirm dialog is shown only from the callback passed to
                // requestKeyguardDismiss. An unlocked device shows it at once.
                if (!AccessibilityUtil.isDeviceLocked(activity)) {
                    activity.showConfirmDialog()
                } else {
                    KeyguardUtil().requestKeyguardDismiss(activity, activity, false) {
                        activity.showConfirmDialog()
                    }
                }
            } }
            1 -> { val fragment = this.target as NewBaseSettingFragment
        val toggle = fragment.toggleSwitch
        if (toggle != null) {
            // Inverts the switch's current state; when the switch is null the click does nothing.
            // Kind 4 works the same way on the activity's switch.
            toggle.isChecked = !toggle.isChecked
        } }
            2 -> { val fragment = this.target as NewSettingsFragment
        val context = fragment.context
        if (context != null)
            // wallpaper_mix is saved as 5 only when a context exists, but both dialog calls run
            // even when the fragment has no context.
            fragment.settingsViewModel.updateSetting(context, "wallpaper_mix", 5)
        fragment.dismissMixInfoDialog()
        fragment.showGlanceTurnedOffDialog() }
            3 -> { val fragment = this.target as OldSettingsFragment
        val context = fragment.context
        if (context != null)
            fragment.startActivity(Intent(context, RealmePrivacySettingsActivity::class.java)) }
            4 -> { val activity = this.target as BaseSettingActivity
        val toggle = activity.toggleSwitch
        if (toggle != null) {
            toggle.isChecked = !toggle.isChecked
        } }
            5 -> { val tp = this.target as ReactivationEulaPpDialogFragment
        val listener = tp.resultListener
        if (listener != null)
            // Passes false to the result listener, if one is set, before onDismissClicked runs.
            listener.onReactivationResult(false)
        tp.onDismissClicked() }
            6 -> { HighlightsIntroActivity.onIntroClicked(this.target as HighlightsIntroActivity) }
            7 -> { val fragment = this.target as ActionRecursiveDialogFragment
        val handler = PostUnlockIntentHandler.getInstance()
        // Clears the pending intent and resets the shared PostUnlockIntentHandler. It also marks
        // the fragment as no longer handling unlock before c0 runs.
        handler.pendingIntent = null
        handler.reset()
        fragment.isHandlingUnlock = false
        fragment.c0(false, false) }
            else -> { val fragment = this.target as GlanceMenuFragment
        fragment.actionHandler.handle() }
        }
    }
}

/*
 * Shows the home screen's banner, sheets, alert, toast and prompt, and dismisses dialogs when the
 * screen stops. The banner and sheet methods return early once the manager's state is saved,
 * because a show at that point would throw. They also skip a dialog that is already present, so
 * each kind is open at most once.
 */
package com.selrofen.home.presentation.navigator

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.dialog.presentation.fragment.AppShortcutDialogFragment
import com.selrofen.home.dialog.presentation.fragment.DeviceStateDialogFragment
import com.selrofen.home.dialog.presentation.fragment.T2T4DialogFragment
import com.selrofen.home.dialog.presentation.fragment.ActionBottomNudgeFragment
import com.selrofen.home.data.models.nudge.NudgeResult
import androidx.core.os.bundleOf
import com.selrofen.home.dialog.util.DialogHelper
import glance.internal.sdk.commons.Logger

/** Opens the home screen's nudges and dialogs; they are dismissed when the screen stops. */
class HomeNavigator {
    fun onStop(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        // Only this manager's own DialogFragments are dismissed, not those in child managers;
        // state loss is allowed because this runs during stop.
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** The keep-screen-on nudge expanded: its dialog asks whether the user is still there (once). */
    fun showBanner(fragmentManager: FragmentManager) {
        val feature = DeviceStateDialogFeature.KeepScreenOn
        // Unlike the sheets, the banner is found through the dialog fragment's own finder rather
        // than by tag.
        if (fragmentManager.isStateSaved || DeviceStateDialogFragment.findDialog(fragmentManager, feature) != null) return
        DeviceStateDialogFragment.showDialog(fragmentManager, feature)
    }

    /** The engine's sheet nudges: the add-shortcut sheet, the T2T4 sheet with its config's flags or a global nudge's sheet (each once). */
    fun showSheet(fragmentManager: FragmentManager, sheet: NudgeResult.Dialog.Sheet) {
        // The tag names the sheet kind, so a second sheet of the same kind is skipped while one is
        // open, even if its content differs.
        val tag = when (sheet) {
            is NudgeResult.Dialog.Sheet.T2T4 -> T2T4_SHEET
            is NudgeResult.Dialog.Sheet.Action -> GLOBAL_NUDGE_SHEET
            NudgeResult.Dialog.Sheet.AppShortcut -> APP_SHORTCUT_SHEET
        }
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
        when (sheet) {
            NudgeResult.Dialog.Sheet.AppShortcut -> AppShortcutDialogFragment().show(fragmentManager, tag)
            is NudgeResult.Dialog.Sheet.T2T4 -> T2T4DialogFragment().apply {
                // The T2T4 flags go in the arguments, which survive fragment recreation.
                arguments = bundleOf(
                    "show_gw_btn" to sheet.showGwButton,
                    "record_nudge_shown" to sheet.recordNudgeShown,
                    "migrate_user_on_nudge_visible" to sheet.migrateOnVisible,
                    "migrate_user_on_nudge_went_on_bg" to sheet.migrateOnBackground,
                )
            }.show(fragmentManager, tag)
            is NudgeResult.Dialog.Sheet.Action -> ActionBottomNudgeFragment().apply {
                // The global nudge's event is passed whole under one key.
                arguments = bundleOf("nudge_bundle" to sheet.nudgeEvent)
            }.show(fragmentManager, tag)
        }
    }

    /** No update nudge is built: the engine asks for none. */
    fun showUpdate(fragmentManager: FragmentManager) = Logger.debug("home nudge update: none built")

    companion object {
        // Each tag is the class name of its sheet; showSheet finds open sheets by these tags.
        const val APP_SHORTCUT_SHEET = "AppShortcutDialogFragment"
        const val T2T4_SHEET = "T2T4DialogFragment"
        const val GLOBAL_NUDGE_SHEET = "ActionBottomNudgeFragment"
    }

    fun close(activity: Activity) = activity.finish()

    fun showAlert(activity: Activity, message: String) = DialogHelper.show(activity, message)

    fun showTip(fragmentManager: FragmentManager, tip: String) {
        // The toast borrows the first fragment's context; with no fragment, or a detached one,
        // nothing shows.
        val context = fragmentManager.fragments.firstOrNull()?.context ?: return
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show()
    }

    fun showPrompt(fragmentManager: FragmentManager, title: String, text: String, positive: String, negative: String) {
        // The dialog needs an activity; the null listeners mean either button just closes it.
        val context = fragmentManager.fragments.firstOrNull()?.activity ?: return
        AlertDialog.Builder(context).setTitle(title).setMessage(text)
            .setPositiveButton(positive, null).setNegativeButton(negative, null).show()
    }
}

package com.selrofen.home.presentation.navigator

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.dialog.presentation.fragment.AppShortcutDialogFragment
import com.selrofen.home.dialog.presentation.fragment.DeviceStateDialogFragment
import com.selrofen.home.dialog.util.DialogHelper
import glance.internal.sdk.commons.Logger

/** Opens the home screen's nudges and dialogs; they are dismissed when the screen stops. */
class HomeNavigator {
    fun onStop(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** The keep-screen-on nudge expanded: its dialog asks whether the user is still there (once). */
    fun showBanner(fragmentManager: FragmentManager) {
        val feature = DeviceStateDialogFeature.KeepScreenOn
        if (fragmentManager.isStateSaved || DeviceStateDialogFragment.findDialog(fragmentManager, feature) != null) return
        DeviceStateDialogFragment.showDialog(fragmentManager, feature)
    }

    /** The engine's sheet nudge: the add-shortcut sheet (once). */
    fun showSheet(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(APP_SHORTCUT_SHEET) != null) return
        AppShortcutDialogFragment().show(fragmentManager, APP_SHORTCUT_SHEET)
    }

    /** No update nudge is built: the engine asks for none. */
    fun showUpdate(fragmentManager: FragmentManager) = Logger.debug("home nudge update: none built")

    companion object {
        const val APP_SHORTCUT_SHEET = "AppShortcutDialogFragment"
    }

    fun close(activity: Activity) = activity.finish()

    fun showAlert(activity: Activity, message: String) = DialogHelper.show(activity, message)

    fun showTip(fragmentManager: FragmentManager, tip: String) {
        val context = fragmentManager.fragments.firstOrNull()?.context ?: return
        Toast.makeText(context, tip, Toast.LENGTH_LONG).show()
    }

    fun showPrompt(fragmentManager: FragmentManager, title: String, text: String, positive: String, negative: String) {
        val context = fragmentManager.fragments.firstOrNull()?.activity ?: return
        AlertDialog.Builder(context).setTitle(title).setMessage(text)
            .setPositiveButton(positive, null).setNegativeButton(negative, null).show()
    }
}

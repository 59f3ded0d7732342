/*
 * Handles key presses on two dialogs, chosen by kind. For kind 0, releasing the back key dismisses
 * the settings mix-info dialog at most once every 3000 ms, and every key is reported as handled.
 * For other kinds, a back release records a back-press dismissal, marks the confirmation as not
 * confirmed and dismisses the dialog, while other keys return false so the dialog handles them.
 */
package com.selrofen.app.ui

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import glance.appinstall.ui.analytics.ConfirmationScreenDismissSource
import glance.ui.sdk.appinstall.ConfirmationOciFragmentV2

/**
 * Listener class for dialog key events
 */
class MultiDialogKeyListener(
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        var notCancel = true
        when (kind) {
            0 -> {
                val settingsFragment = fragment as NewSettingsFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.action == KeyEvent.ACTION_UP) {
                        // For example, a release at 10000 ms sets the timestamp to 13000, so a
                        // release at 12000 is ignored and one at 13001 dismisses again.
                        if (settingsFragment.timestamp < System.currentTimeMillis()) {
                            settingsFragment.timestamp = System.currentTimeMillis() + 3000
                            settingsFragment.dismissMixInfoDialog()
                        }
                    }
                }
            }

            else -> {
                val confirmationFragment = fragment as ConfirmationOciFragmentV2
                if (event!!.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmationFragment.dismissSource = ConfirmationScreenDismissSource.BACK_PRESS
                    confirmationFragment.confirmed = false
                    dialog!!.dismiss()
                } else {
                    notCancel = false
                }
            }
        }
        return notCancel
    }
}

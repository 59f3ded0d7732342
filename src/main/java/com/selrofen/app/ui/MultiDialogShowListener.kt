/*
 * Runs setup when one of two dialogs appears, and kind decides how first and second are cast. Kind
 * 0 launches showWallpaperMixInfoBlock for the settings fragment as a coroutine on the scope
 * obtained from the dialog. Other kinds make the bottom sheet background transparent and may
 * animate the confirmation dialog's entrance.
 */
package com.selrofen.app.ui

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import glance.ui.sdk.appinstall.BaseOciFragment
import glance.ui.sdk.appinstall.ConfirmationOciFragmentV2
import kotlinx.coroutines.launch

/**
 * Listener class for dialogs
 */
class MultiDialogShowListener(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val dialog = first as com.coui.appcompat.dialog.panel.d
                val fragment = second as NewSettingsFragment
                com.google.android.play.core.appupdate.d.n(dialog).launch {
                    showWallpaperMixInfoBlock(fragment)
                }
            }

            else -> {
                val fragment = first as ConfirmationOciFragmentV2
                // The shown dialog di is cast separately from second, and the transparent
                // background goes on di's design_bottom_sheet view.
                val dialog: BottomSheetDialog = second as BottomSheetDialog
                // Set background color to transparent
                (di as BottomSheetDialog).findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(
                    Color.TRANSPARENT
                )

                // Do animation only if auto_open_cta is true
                if (fragment.arguments?.getBoolean("auto_open_cta") == true && (fragment.arguments?.getLong(
                        "conf_screen_translation_time"
                    ) ?: 0L) > 0L
                ) {
                    // Missing arguments give false or 0 and skip the animation. With a translation
                    // time of 300, the entrance of second is animated with 300.
                    BaseOciFragment.animateDialogEntrance(dialog, fragment.arguments?.getLong(
                        "conf_screen_translation_time") ?: 0L)
                }
            }
        }
    }

}

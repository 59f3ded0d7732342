/*
 * Finds the sheet container by its design_bottom_sheet id in the held dialog and sets its
 * BottomSheetBehavior, so the sheet opens at full height instead of its peek height.
 */
package com.selrofen.app.ui.deactivation

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import coui.support.appcompat.R

// Expands the bottom sheet as soon as the dialog is shown.
class BottomSheetShowListener(bottomSheetDialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    val dialog: Dialog = bottomSheetDialog

    override fun onShow(di: DialogInterface?) {
        // BottomSheetBehavior.from throws if the found view has no BottomSheetBehavior attached.
        val bottomSheetBehavior = BottomSheetBehavior.from(
            dialog.findViewById<View?>(R.id.design_bottom_sheet)
        )
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

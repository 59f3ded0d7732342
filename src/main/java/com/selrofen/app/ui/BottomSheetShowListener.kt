/*
 * Runs each time the bottom sheet dialog appears, resizing its sheet view when one is found.
 */
package com.selrofen.app.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Stretches the bottom sheet to full height when the dialog is shown.
class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The dialog must be a BottomSheetDialog or the cast throws; if no view has the
        // design_bottom_sheet id, every change below is skipped.
        val bottomSheet = (dialog as BottomSheetDialog)
            .findViewById<View>(coui.support.appcompat.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams: ViewGroup.LayoutParams = bottomSheet.getLayoutParams()
            // -1 is MATCH_PARENT, so the sheet fills its parent's height; the params are set back
            // so the view lays out again.
            layoutParams.height = -1
            bottomSheet.setLayoutParams(layoutParams)
            behavior.O(3)
        }
    }
}

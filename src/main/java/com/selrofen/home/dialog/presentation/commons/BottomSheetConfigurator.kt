package com.selrofen.home.dialog.presentation.commons

import android.content.Context
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens a global nudge sheet fully expanded; a nudge that gives a height (a share of the screen) gets that height. */
class BottomSheetConfigurator {
    fun configure(dialog: BottomSheetDialog?, context: Context?, nudgeType: Int?, height: Float?) {
        val sheet = dialog?.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val screen = (context ?: return).resources.displayMetrics.heightPixels
        if (height != null && height > 0f) {
            sheet.layoutParams = sheet.layoutParams.apply { this.height = (screen * height.coerceAtMost(1f)).toInt() }
        }
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

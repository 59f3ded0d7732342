/*
 * When the bottom sheet appears, it caps the fragment's root view at 55% of the display height and
 * expands the sheet. If the fragment's auto-open flag is set and its translation time is positive,
 * it then runs the entrance animation. Height, flag and time all come from the
 * ConfirmationOciFragment passed in at construction.
 */
package glance.ui.sdk.appinstall

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import glance.internal.sdk.commons.Logger

internal class ConfirmationSheetShowListener(
    private val fragment: ConfirmationOciFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val sheetInternal =
            dialog.findViewById<View?>(R.id.design_bottom_sheet)
        if (sheetInternal != null) {
            val sheetBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(sheetInternal as FrameLayout)
            // A failure while measuring or resizing is only logged, and the sheet is still
            // expanded below.
            try {
                val rootView = fragment.binding?.root
                if (rootView != null) {
                    val displayMetrics = DisplayMetrics()
                    val activity = (fragment.context as? Activity?)
                    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    // For example, a display 2000 px tall gives a cap of 1100 px. A root 1300 px
                    // tall is cut to 1100, and a root 900 px tall is left as it is.
                    val maxHeight = displayMetrics.heightPixels * 0.55

                    if (rootView.height > maxHeight) {
                        // The root sits in the sheet's FrameLayout, which measures its child with FrameLayout params.
                        rootView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            maxHeight.toInt()
                        )
                    }
                }
            } catch (ex: Exception) {
                Logger.log("Exception in setting scroll height")
            }
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // This check sits outside the null check above, so the animation runs even when the sheet
        // view is not found.
        if (fragment.autoOpenCta && fragment.confScreenTransTime > 0) BaseOciFragment.animateDialogEntrance(
            dialog, fragment.confScreenTransTime
        )
    }
}

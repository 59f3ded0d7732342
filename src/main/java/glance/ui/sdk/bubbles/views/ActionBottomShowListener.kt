/*
 * Sizes and configures the action sheet once its dialog is shown. It finds the design bottom-sheet
 * container, sets its height to the fragment's sheet height, reads the scrollable flag, derives
 * the peek height from heightRatio, picks the starting state and attaches
 * ActionBottomSheetCallback to track expansions. It returns early if the dialog is not a
 * BottomSheetDialog or the container is absent.
 */
package glance.ui.sdk.bubbles.views

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionBottomShowListener(private val fragment: ActionBottomFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as? BottomSheetDialog ?: return

        val bottomSheetInternal: FrameLayout? =
            bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal ?: return

        val screenHeight = fragment.getSheetHeight()

        val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheetInternal)

        val layoutParams = bottomSheetInternal.layoutParams
        layoutParams.height = screenHeight
        bottomSheetInternal.layoutParams = layoutParams
        // Defaults to true when arguments or the key are missing; the expansion callback later
        // reads this value.
        fragment.scrollable = fragment.arguments?.getBoolean("cta.view.scrollable", true) ?: true
        // For example, a 2000 px sheet with ratio 0.6 peeks at 1200 px; a ratio of 1 or more
        // starts expanded.
        behavior.peekHeight = (fragment.getSheetHeight() * fragment.heightRatio).toInt()
        behavior.state =
            if (fragment.heightRatio >= 1) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        behavior.F(fragment.scrollable)
        val bottomSheetCallback = ActionBottomSheetCallback(fragment)

        behavior.addBottomSheetCallback(bottomSheetCallback)
    }
}

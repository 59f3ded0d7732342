/*
 * Opens the sheet fully expanded when its dialog shows. Peek height is set to the behavior's max
 * height, and the collapsed state is skipped when the sheet is dragged down. Dragging stays
 * enabled, and the sheet is sized to fit its content.
 */
package glance.ui.sdk.bubbles.views

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class Type2ToType1ShowListener(private val fragment: Type2ToType1BottomFragment): DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            // The cast is unchecked, so this listener must only be set on a BottomSheetDialog or
            // onShow throws.
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                val peakHeight = behavior.maxHeight
                behavior.peekHeight = peakHeight
                behavior.isDraggable = true
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isFitToContents = true
            }
    }
}

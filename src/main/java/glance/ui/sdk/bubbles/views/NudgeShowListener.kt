/*
 * Configures the nudge bottom sheet when its dialog appears, then ensures nudge data is loaded and
 * reports the initial CTA selection. A positive configured height is the peek fraction of screen
 * height. Zero or less affects only nudge type 1, which gets a full-screen sheet peeking at 80%.
 * Dragging is disabled, and the steps after the apply block run even for other dialog types.
 */
package glance.ui.sdk.bubbles.views

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class NudgeShowListener(private val fragment: ActionBottomNudgeFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as? BottomSheetDialog)?.apply {
        val bottomSheetInternal = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.addBottomSheetCallback(NudgeBottomSheetCallback())

                // Check the configured height
                val localHeight = fragment.nudgeEvent?.nudgeItem?.nudgeMeta?.height

                if (localHeight != null) {
                    // For non-positive heights, any nudge type other than 1 keeps the default
                    // size, though dragging is still disabled.
                    if (localHeight.toFloat() <= 0f) {
                        // If height is 0 or less, check the nudge type
                        val nudgeType = fragment.nudgeEvent?.nudgeItem?.nudgeType
                        if (nudgeType == 1) {
                            // For nudge type 1, use the full screen height
                            val layoutParams = it.layoutParams
                            layoutParams.height = fragment.getScreenHeight()
                            it.layoutParams = layoutParams
                            // For example, a 2400 px screen gives a sheet 2400 px tall that peeks
                            // at 1920 px.
                            behavior.peekHeight = (fragment.getScreenHeight() * 0.8f).toInt()

                        }
                    } else {
                        val layoutParams = it.layoutParams
                        layoutParams.height = fragment.getScreenHeight()
                        it.layoutParams = layoutParams
                        // For example, a height of 0.5 on a 2400 px screen gives a 2400 px sheet
                        // peeking at 1200 px.
                        behavior.peekHeight = (fragment.getScreenHeight() * localHeight.toFloat()).toInt()
                    }
                }
                behavior.isDraggable = false
            }
        }
        // loadArguments runs only while nudgeEvent is null, and always before ctaSelected(1, null)
        // is reported.
        if (fragment.nudgeEvent == null)
            fragment.loadArguments()
        fragment.ctaSelected(1, null)

    }
}

package glance.ui.sdk.bubbles.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The global nudge sheet stays where it was shown (its peek): a drag that starts sends it back (NudgeShowListener). */
class NudgeBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

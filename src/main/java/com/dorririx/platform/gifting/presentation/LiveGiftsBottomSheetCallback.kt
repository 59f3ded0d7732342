/*
 * Dismisses the gift fragment once its bottom sheet settles in the hidden state; other states and
 * slide progress are ignored.
 */
package com.dorririx.platform.gifting.presentation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The gift sheet slid away: the sheet closes. */
class LiveGiftsBottomSheetCallback(private val fragment: LiveGiftsFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Dragging, settling or collapsed states leave the sheet open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

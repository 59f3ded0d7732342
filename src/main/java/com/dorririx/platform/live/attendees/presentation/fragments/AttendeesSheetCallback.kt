package com.dorririx.platform.live.attendees.presentation.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The attendees sheet's moves: once dragged down out of sight the list is closed. */
internal class AttendeesSheetCallback(private val fragment: AttendeesListFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.onAttendeesClosed()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

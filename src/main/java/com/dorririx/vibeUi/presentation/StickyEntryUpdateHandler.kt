package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.StickyEntry

/**
 * Updates the sticky entry map of the fragment's VibeTapGestureUtil, which is used
 * to find the sticky at a tap position. A null entry removes the id.
 */
internal class StickyEntryUpdateHandler(
    private val fragment: VibeFragment
) : (String, StickyEntry?) -> Unit {

    override fun invoke(id: String, value: StickyEntry?) {
        // The map held in stickyCoordinates is changed in place. Removing an absent id does
        // nothing, and a repeated id overwrites its earlier entry.
        if (value == null) {
            fragment.gestureUtil.stickyCoordinates.remove(id)
        } else {
            fragment.gestureUtil.stickyCoordinates[id] = value
        }
    }
}

/*
 * Stores each reported viewing-zone height in the fragment's visibleHeight state, which zoom
 * analytics reads.
 */
package com.dorririx.vibeUi.presentation

class ViewingZoneHeightUpdater(
    private val fragment: VibeFragment
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.visibleHeight.value = p1
    }
}

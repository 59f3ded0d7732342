/*
 * Waits 4.4 seconds, then reports a timeout to the viewing-zone bridge's listener, if present.
 */
package com.dorririx.vibeUi.presentation

import kotlinx.coroutines.delay

internal class ActivityViewingZoneDelay(private val fragment: VibeFragment) {

    suspend operator fun invoke() {
        delay(4400L)
        fragment.viewModel.viewingZoneBridge()?.listener()?.onTimeout()
    }
}

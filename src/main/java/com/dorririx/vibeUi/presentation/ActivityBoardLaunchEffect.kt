/*
 * Records the current wall-clock time as the fragment's final activity time when invoked.
 */
package com.dorririx.vibeUi.presentation

class ActivityBoardLaunchEffect(
    private val fragment: VibeFragment
) {
    suspend operator fun invoke() {
        fragment.trackFinalActivityTime(System.currentTimeMillis())
    }
}

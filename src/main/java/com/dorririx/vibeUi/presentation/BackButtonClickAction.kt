package com.dorririx.vibeUi.presentation

internal class BackButtonClickAction(
    private val fragment: VibeFragment
) : Function0<Unit> {
    override fun invoke() {
        // Set before dispatching, so the back press keeps "back_button" as the session's exit source
        // (only the first exit source sticks).
        fragment.vibeAnalyticsLogger.exitSource = "back_button"
        fragment.dispatchBackPress()
    }
}

package com.dorririx.vibeUi.presentation

internal class LoadingComponent311(
    private val fragment: VibeFragment
) : Function0<Unit> {
    override fun invoke() {
        // Set before dispatching, so anything that reads clickSource during the back press sees
        // "back_button".
        fragment.analyticsLogger.clickSource = "back_button"
        fragment.dispatchBackPress()
    }
}

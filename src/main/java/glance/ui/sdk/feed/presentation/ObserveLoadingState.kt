package glance.ui.sdk.feed.presentation

/**
 * Issue the call to observe feed loading state
 */
internal suspend inline fun GlanceContainerFragment.observeLoadingState() {
    // Suspends for as long as the loading-state flow emits, so callers run it in its own
    // coroutine.
    feedViewModel.loadingState().collect(LoadingStateCollector(this))
}

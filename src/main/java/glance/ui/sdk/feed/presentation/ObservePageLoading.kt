package glance.ui.sdk.feed.presentation

/**
 * Issue the call to observe page loading
 */
internal suspend inline fun GlanceContainerFragment.observePageLoading() {
    // Suspends while pageState emits, updating the adapter's loading flag and list on each state.
    feedViewModel.pageState().collect(PageLoadingCollector(this))
}

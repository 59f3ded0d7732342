/*
 * Mirrors each page-loading state into the feed adapter and clears the adapter's pages while
 * loading is in progress.
 */
package glance.ui.sdk.feed.presentation

import glance.ui.sdk.bubbles.viewmodels.PageLoadingState
import kotlinx.coroutines.flow.FlowCollector

class PageLoadingCollector(private val fragment: GlanceContainerFragment) :
        FlowCollector<PageLoadingState> {
    override suspend fun emit(pageLoadingState: PageLoadingState) {
        fragment.bubbleGlanceAdapter.apply {
            isLoading = pageLoadingState.isLoading
            // The list is emptied only while loading and not done; a done state keeps the current
            // items.
            if (isLoading && !pageLoadingState.isDone) submitList(emptyList())
        }
    }
}

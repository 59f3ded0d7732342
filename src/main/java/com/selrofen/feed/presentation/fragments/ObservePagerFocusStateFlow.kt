/*
 * Forwards the view model's pager focus state into this fragment's focus callbacks.
 */
package com.selrofen.feed.presentation.fragments

internal suspend fun BaseFeedContainerFragment.observePagerFocusStateFlow() {
    viewModel.pagerFocusState.collect(
        FocusStateCollector(
            this
        )
    )
}

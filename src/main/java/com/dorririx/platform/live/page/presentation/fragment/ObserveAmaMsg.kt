package com.dorririx.platform.live.page.presentation.fragment

/**
 * Suspends until amaMsgFlow completes or the calling coroutine is cancelled.
 */
internal suspend fun LivePageFragment.observeAmaMsg() {
    liveSharedViewModel.amaMsgFlow.collect(AmaMsgCollector(this))
}

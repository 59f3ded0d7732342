package com.dorririx.platform.live.page.presentation.fragment

/**
 * Suspends until giftSentFlow completes or the calling coroutine is cancelled.
 */
internal suspend fun LivePageFragment.observeGiftSent() {
    liveSharedViewModel.giftSentFlow.collect(GiftSentCollector(this))
}

/*
 * Feeds the shared gift-sent LiveData into GiftSentCollector, suspending until the coroutine is
 * cancelled.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.asFlow

internal suspend fun LivePageFragment.observeGiftSent() {
    liveSharedViewModel.giftSentEvent.asFlow().collect(GiftSentCollector(this))
}

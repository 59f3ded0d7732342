package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.gifting.GiftSentData
import kotlinx.coroutines.flow.FlowCollector

class GiftSentCollector(private val owner: LivePageFragment) : FlowCollector<GiftSentData?> {

    override suspend fun emit(value: GiftSentData?) {
        // Null emissions are ignored; gifts with no current callback are dropped.
        val gift = value ?: return
        owner.getCurrentCallback()?.onGiftSent(gift)
    }
}

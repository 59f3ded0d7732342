/*
 * Relays each non-null gift-sent event from a flow to the owner fragment's current callback.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.gifting.GiftSentEvent
import kotlinx.coroutines.flow.FlowCollector

class GiftSentCollector(private val owner: LivePageFragment) : FlowCollector<GiftSentEvent?> {

    override suspend fun emit(value: GiftSentEvent?) {
        // Null values are ignored.
        val gift = value ?: return
        owner.getCurrentCallback()?.onGiftSent(gift)
    }
}

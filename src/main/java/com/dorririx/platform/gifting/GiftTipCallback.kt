package com.dorririx.platform.gifting

import com.dorririx.common.listener.BaseEventListener
import com.dorririx.common.models.Gift

/** The first gift's tip was confirmed: the gift is sent as a tap after the tip sends it. */
class GiftTipCallback(
    private val config: LiveGiftConfigModel,
    private val gift: Gift,
    private val offerListener: BaseEventListener,
    private val successListener: BaseEventListener
) {
    fun onConfirmed() = LiveGiftCoinManager.sendGift(gift, config, offerListener, successListener)
}

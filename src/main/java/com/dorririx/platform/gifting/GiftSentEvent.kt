package com.dorririx.platform.gifting

/** A gift the viewer sent, for the live page to show: its icon and its price in coins. */
data class GiftSentEvent(val icon: String?, val amount: Long)

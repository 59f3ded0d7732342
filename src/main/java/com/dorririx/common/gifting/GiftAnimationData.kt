package com.dorririx.common.gifting

/** A gift to play over a stream: its art's URL and its price in coins. */
data class GiftAnimationData(val icon: String?, val amount: Long)

package com.dorririx.platform.live.paywall.data

/** The live backend's answer to the viewer's coin balance. */
data class CoinBalanceResponse(val gsc: Int? = null, val data: CoinBalance? = null)

data class CoinBalance(val coins: Long? = null)

/** The live backend's answer to a paywall transaction: the free coins the stream gave. */
data class PaywallTransactionResponse(val gsc: Int? = null, val data: PaywallTransactionData? = null)

data class PaywallTransactionData(val coins: Long? = null, val balance: Long? = null)

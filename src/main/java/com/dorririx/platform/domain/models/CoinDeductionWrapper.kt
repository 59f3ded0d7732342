package com.dorririx.platform.domain.models

/** The coins a viewer has left after a deduction, and the backend's word on it. */
data class CoinsDeductedData(val userCoins: Long?, val message: String?)

data class CoinDeductionWrapper(val coinsDeductedData: CoinsDeductedData?)

package com.dorririx.platform.gifting

/** The viewer's coin balance as last known on this device (the host caches it); callers lock on this object. */
object LiveGiftCoinManager {
    @Volatile
    var coinBalance: Long = 0L

    @Volatile
    var isCoinBalanceSet: Boolean = false
}

package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import android.os.SystemClock

/** A token bucket: [capacity] tokens, refilled by [refillAmount] once a [periodMillis] has passed since the last refill. */
class RateLimiter(val periodMillis: Int, val capacity: Int) {
    val refillAmount = capacity
    var tokens = capacity
    var lastRefillTime = SystemClock.elapsedRealtime()
}

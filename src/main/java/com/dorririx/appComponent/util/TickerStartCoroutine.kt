/*
 * Sends ticks endlessly: one at once, then one per period, counted from when each send returns.
 */
package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

class TickerStartCoroutine(private val ticker: Ticker) {
    suspend fun run(scope: SendChannel<Unit>) {
        while (true) {
            scope.send(Unit)
            delay(ticker.periodMillis)
        }
    }
}

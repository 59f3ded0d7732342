/*
 * Handles each result received from the upstream channel. A value becomes the latest pending one
 * and starts the ticker if it is idle, while null ends throttling.
 */
package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce

class ThrottleLatestTickerSend<T>(
    private val ticker: Ticker,
    private val setLastValue: (T?) -> Unit,
    private val getDone: () -> Any,
    private val scope: ProducerScope<T>
) {

    suspend operator fun invoke(value: T?) {
        if (value == null) {
            // Upstream finished: stop ticking and mark the loop as done.
            ticker.running = false
            ticker.job.cancel()
            // The done marker is stored through an unchecked cast, so the loop must compare it by
            // identity.
            setLastValue(getDone() as T)
        } else {
            setLastValue(value)
            if (!ticker.running) {
                ticker.running = true
                // Cancels any leftover job before replacing it.
                ticker.job.cancel()
                ticker.job = scope.produce {
                    TickerStartCoroutine(ticker).run(this)
                }
            }
        }
    }
}

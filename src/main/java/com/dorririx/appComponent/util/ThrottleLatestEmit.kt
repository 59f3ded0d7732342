package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

class ThrottleLatestEmit<T>(
    private val ticker: Ticker,
    private val getLastValue: () -> T?,
    private val setLastValue: (T?) -> Unit,
    private val scope: ProducerScope<T>
) {
    suspend operator fun invoke() {
        val lastValue = getLastValue()
        if (lastValue != null) {
            // Cleared first, so a tick with nothing new stops the ticker.
            setLastValue(null)
            scope.send(lastValue)
        } else {
            // Nothing new since the last tick: stop the ticker until the next value.
            ticker.running = false
            ticker.job.cancel()
            // Nobody sends here, so the tick branch stays silent.
            ticker.job = Channel(0)
        }
    }
}

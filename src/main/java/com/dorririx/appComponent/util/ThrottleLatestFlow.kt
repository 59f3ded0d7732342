package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.select

internal class ThrottleLatestFlow<T : Any>(private val periodMillis: Long, private val upstream: Flow<T>) {
    suspend operator fun invoke(scope: ProducerScope<T>) {
        // Conflated: the loop only ever sees the newest pending upstream value.
        val values = scope.produce(capacity = Channel.CONFLATED) { ThrottleChannelProducer(upstream).run(this) }
        // Marker stored in lastValue once the upstream has ended.
        val done = Any()
        var lastValue: T? = null
        // Example, period 100: values at 0, 30, 60 send 0 at once, 60 at 100; an empty tick at 200
        // stops ticking.
        val ticker = Ticker(periodMillis)
        val sendValue = ThrottleLatestTickerSend(ticker, { lastValue = it }, { done }, scope)
        val emit = ThrottleLatestEmit(ticker, { lastValue }, { lastValue = it }, scope)
        // Either take a new upstream value or, on a tick, send the latest one held back.
        while (lastValue !== done) {
            select<Unit> {
                values.onReceiveCatching { sendValue(it.getOrNull()) }
                ticker.job.onReceive { emit() }
            }
        }
    }

}

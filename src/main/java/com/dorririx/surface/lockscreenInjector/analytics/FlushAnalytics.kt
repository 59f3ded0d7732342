package com.dorririx.surface.lockscreenInjector.analytics

/** Sends the live modules' stored analytics events, up to [MAX_BATCHES] batches a run. */
class FlushAnalytics {
    suspend fun flush(): Boolean = AnalyticsInitHelper.emitter?.emitEvents(MAX_BATCHES) ?: false

    companion object {
        const val MAX_BATCHES = 10
    }
}

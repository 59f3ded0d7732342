package com.dorririx.analytics_api.abstractions

/** Where the analytics library reports the failures it swallows. */
fun interface AnalyticsExceptionReporting {
    fun report(e: Throwable)
}

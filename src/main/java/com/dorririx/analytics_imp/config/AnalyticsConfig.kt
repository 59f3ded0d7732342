package com.dorririx.analytics_imp.config

/** Where the emitter posts its batches: the backend's host and the path segments of the events endpoint. */
interface AnalyticsConfig {
    fun host(): String?
    fun segments(): List<String>?
}

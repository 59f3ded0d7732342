package com.dorririx.common.tracker

/** Tracks named app events of the live modules. */
interface AppTracker {
    fun trackEvent(eventName: String)
    fun trackEvent(eventName: String, props: Map<String, String?>)
}

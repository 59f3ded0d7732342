package com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.logging

import com.dorririx.behold.sdk.internal.analytics.ContextStore

/** The tracker's shared logging setup. */
object LoggerConfig {
    @Volatile var contextStore: ContextStore? = null
}

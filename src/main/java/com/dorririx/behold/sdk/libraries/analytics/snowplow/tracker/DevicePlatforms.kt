package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker

/** The platform an event comes from. */
enum class DevicePlatforms(val value: String) {
    Mobile("mob")
}

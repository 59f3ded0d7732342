package com.dorririx.platform.logger

/** What moved a stream's page in or out of full screen: a tap on it, or its controls' own timer. */
enum class FullScreenToggleSource(val value: String) {
    TAP("tap"),
    AUTO("auto"),
}

package com.dorririx.platform.logger

/** What took a stream in or out of full screen: a tap on it, or its controls hiding by themselves. */
enum class FullScreenToggleSource { TAP, AUTO_HIDE }

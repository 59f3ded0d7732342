package com.dorririx.platform.live.profile.presentation.fragment

/** A screen the live page shows over the stream, as the page closes it. */
interface LiveFragmentCallbacks {
    /** Closes the screen as a back press does. */
    fun handleBack()

    /** The screen is being taken off the page. */
    fun onDetachCleanup()

    /** A back press reached the screen: false when it consumed it, true lets the page handle it. */
    fun onBackIntercepted(): Boolean
}

package com.dorririx.platform.live.profile.presentation.fragment

/** What the live page tells the sheets it hosts; a sheet overrides what it answers. */
interface ProfileFragmentCallbacks {
    fun onProfileUpdated() {}
    fun onBagClosed() {}
    fun onAttendeesClosed() {}
}

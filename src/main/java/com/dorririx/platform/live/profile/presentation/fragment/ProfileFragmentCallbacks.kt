package com.dorririx.platform.live.profile.presentation.fragment

/** What the live page tells the sheets it hosts. */
interface ProfileFragmentCallbacks {
    fun onProfileUpdated()
    fun onBagClosed()
}

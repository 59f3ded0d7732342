package com.dorririx.platform.live.profile.presentation.fragment

/** Told when the live show's host sheet is hidden. */
interface HostDetailsHiddenListener {
    fun onHostDetailsHidden()
}

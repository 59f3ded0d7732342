package com.dorririx.platform.live.profile.presentation.fragment

/** A screen that the live page's gift sheet closes over. */
interface LiveGiftsDismissListener {
    fun onLiveGiftsDismiss()
}

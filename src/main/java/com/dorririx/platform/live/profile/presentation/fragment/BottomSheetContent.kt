package com.dorririx.platform.live.profile.presentation.fragment

/** A fragment shown as a bottom sheet: its sheet view's id, and how it closes. */
interface BottomSheetContent {
    val layoutId: Int

    fun onStopHook()

    fun dismissSheet()
}

package com.dorririx.platform.live.profile.presentation.fragment

/** A sheet over the live screens that a back press reaches first. */
interface LiveProfileCallbacks {
    /** True when the sheet is already hidden (the host handles the press), false when the sheet used it. */
    fun handleBackPress(): Boolean
}

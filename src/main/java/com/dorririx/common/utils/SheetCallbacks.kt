package com.dorririx.common.utils

/** A bottom sheet told when it has come up and when it has been dismissed. */
interface SheetCallbacks {
    fun onSheetShown()

    fun onDismissed()
}

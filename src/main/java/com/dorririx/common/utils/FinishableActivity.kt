package com.dorririx.common.utils

/** A host activity that a page finishes on its last back press, saving its state as it goes. */
interface FinishableActivity {
    fun finishAndUpdateState()
}

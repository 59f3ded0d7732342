package com.dorririx.platform.popshop.presentation

import com.dorririx.common.utils.KeyboardHeightListener

/** A sheet that keeps its content above the keyboard: the keyboard's height reaches it as the sheet's bottom inset. */
interface SheetStateCallbacks : KeyboardHeightListener {
    fun onBottomInsetChanged(inset: Int)

    override fun onKeyboardHeightChanged(height: Int) = onBottomInsetChanged(height)
}

package com.dorririx.common.utils

/** Told by a [KeyboardHeightProvider] how much of the window the keyboard covers. */
interface KeyboardHeightListener {
    /** The keyboard covers [height] px of the window's bottom (0 once it is gone). */
    fun onKeyboardHeightChanged(height: Int)

    fun onKeyboardStateChanged(isKeyboardOpen: Boolean) {}
}

/*
 * Forwards every reported keyboard height into the fragment's keyboardHeight state, where readers
 * of that state pick it up.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.common.utils.KeyboardHeightCallback

class KeyboardHeightListener(@JvmField val fragment: VibeFragment) : KeyboardHeightCallback {

    override fun onKeyboardHeightChanged(height: Int) {
        fragment.keyboardHeight.value = height
    }
}

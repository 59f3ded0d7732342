package com.dorririx.common.utils.util

import android.view.inputmethod.InputConnection
import com.dorririx.composableRepository.customInput.ActivityItem

/**
 * The host's own on-screen keyboard as the live screens reach it (on the lock screen the system keyboard may not show):
 * a screen hands it the input connection of the field being typed in. A host without one passes no [keyboard], and the
 * screens use the system keyboard.
 */
class KeyboardVisibilityListener(private val keyboard: ((InputConnection?) -> Unit)? = null) {
    fun isCustomKeyboardEnabled(): Boolean = keyboard != null

    fun setInputConnection(inputConnection: InputConnection) {
        keyboard?.invoke(inputConnection)
    }

    fun clearInputConnection() {
        keyboard?.invoke(null)
    }

    /** A compose text field's session (the custom text input service's) goes to the host keyboard. */
    fun showKeyboard(session: ActivityItem) = setInputConnection(session)

    fun hideKeyboard() = clearInputConnection()
}

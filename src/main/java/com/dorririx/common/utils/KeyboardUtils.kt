package com.dorririx.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The system keyboard for a text field. */
object KeyboardUtils {
    /** Shows the system keyboard for [view], or hides it from the view's window. */
    fun setKeyboardVisibility(view: View, visible: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) else imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

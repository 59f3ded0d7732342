package com.dorririx.core.util

import android.view.View

object ViewUtils {
    /** Enables or disables the view, dimmed while disabled. */
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}

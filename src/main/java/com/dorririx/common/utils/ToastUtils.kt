/*
 * Shows short or long toasts through the application context, so callers need no context of their
 * own.
 */
package com.dorririx.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * A getter, so the holder's application is read again on every call.
     */
    val appContext: Context
        get() = AppContextHolder.application

    /** duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    fun showToast(duration: Int, text: String) {
        Toast.makeText(appContext, text, duration).show()
    }
}

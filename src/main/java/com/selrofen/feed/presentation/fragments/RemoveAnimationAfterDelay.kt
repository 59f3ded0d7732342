/*
 * Waits the given number of milliseconds, then removes the animation view on the main thread.
 */
package com.selrofen.feed.presentation.fragments

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun ActionDialogFragment.removeAnimationAfterDelay(
    cookiesLoaderScreenDelay: Long,
    animationView: View,
) {
    delay(cookiesLoaderScreenDelay)
    // Switching to Main keeps the view removal on the UI thread whatever dispatcher the caller
    // runs on.
    withContext(Dispatchers.Main) {
        removeAnimationView(animationView)
    }
}

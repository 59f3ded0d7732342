/*
 * Waits 100 ms, then sends keyboard data through the highlights bridge on the main context.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BaseWebPeekGlanceFragment.sendKeyboardHeightToWebView() {
    delay(100)
    withContext(getMainContext()) {
        highlightsBridge.value.sendKeyboardData()
    }
}

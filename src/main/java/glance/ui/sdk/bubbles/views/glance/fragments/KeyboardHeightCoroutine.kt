/*
 * Waits 100 ms, then sends keyboard data from the main dispatcher.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun WebpeekGlanceFragment.keyboardHeightCoroutine() {
    delay(100)
    withContext(mainDispatcher) {
        keyboardDataCoroutine()
    }
}

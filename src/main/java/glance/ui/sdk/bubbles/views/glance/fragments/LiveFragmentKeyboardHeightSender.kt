package glance.ui.sdk.bubbles.views.glance.fragments

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Sends delayed keyboard dimension data to JS via callback on the UI context.
 */
internal class LiveFragmentKeyboardHeightSender(
    private val fragment: LiveFragment
) {
    @Suppress("MagicNumber")
    suspend fun send() {
        // Waits 100 ms before reading the keyboard state. Nothing is sent while the callback value
        // is null.
        delay(100)
        withContext(fragment.uiContext) {
            fragment.callback.sendKeyboardData()
        }
    }
}

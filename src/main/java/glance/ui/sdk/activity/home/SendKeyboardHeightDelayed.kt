package glance.ui.sdk.activity.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ShopFragment.sendKeyboardHeightDelayed() {
    // Waits 100 ms, then sends the data on the main thread.
    delay(100)
    withContext(Dispatchers.Main) {
        highlightsWebViewCallback.sendKeyboardData()
    }
}

package glance.ui.sdk.activity.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ShopFragment.sendKeyboardHeightDelayed() {
    // Waits 100 ms, then sends the data on uiContext.
    delay(100)
    withContext(uiContext) {
        highlightsWebViewCallback.value.sendKeyboardData()
    }
}

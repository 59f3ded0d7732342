/*
 * Waits 3000 ms and then sends AutoCloseElapsed. If the caller is cancelled sooner, nothing is
 * sent.
 */
package com.selrofen.app.ui.compose.dialogs

import com.selrofen.ui.settings.base.SettingsIntent
import kotlinx.coroutines.delay

suspend fun DelayedIntent(onIntent: (SettingsIntent) -> Unit) {
    delay(3000)
    onIntent(SettingsIntent.AutoCloseElapsed)
}

/*
 * Sends LockscreenSheetShown to the given handler at once, with no delay.
 */
package com.selrofen.app.ui.compose.dialogs

import com.selrofen.ui.settings.base.SettingsIntent

fun ImmediateIntent(onIntent: (SettingsIntent) -> Unit) {
    onIntent(SettingsIntent.LockscreenSheetShown)
}

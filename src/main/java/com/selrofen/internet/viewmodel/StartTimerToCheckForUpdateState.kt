/*
 * Records the last download time, waits 8 seconds, then sets updateAvailable to whether a later
 * download time has appeared since.
 */
package com.selrofen.internet.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun SettingsViewModel.startTimerToCheckForUpdateState() {
    viewModelScope.launch {
        val currentDownloadTime = getLastDownloadedAtTime()
        delay(8000)
        updateAvailable.value = getLastDownloadedAtTime() > currentDownloadTime
    }
}

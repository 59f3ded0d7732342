/*
 * Launches a content fetch on the view model's scope only when Analytics reports it is
 * initialized; otherwise it logs an error and fetches nothing.
 */
package com.selrofen.internet.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.internet.logging.DebugLog
import glance.sdk.Analytics
import kotlinx.coroutines.launch

internal fun SettingsViewModel.fetchContent() {
    viewModelScope.launch {
        glanceApiService.run {
            if (Analytics.isInitialized()) {
                glanceContentApi.fetch()
            } else {
                DebugLog.e("Analytics is not initialized.")
            }
        }
    }
}

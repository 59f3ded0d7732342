/*
 * Returns, on the Default dispatcher, whether Analytics reports itself initialized, the same check
 * that gates fetching and update policy changes.
 */
package com.selrofen.internet.viewmodel

import glance.sdk.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.isGlanceSdkInitialized(): Boolean =
    withContext(Dispatchers.Default) {
        glanceApiService.run {
            Analytics.isInitialized()
        }
    }

package com.selrofen.internet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Method to get content region from Glance SDK.
 */
internal suspend fun SettingsViewModel.getContentRegion() =
    withContext(Dispatchers.Default) {
        // The token is read on Dispatchers.Default, keeping the caller's thread free.
        glanceApiService.token
    }

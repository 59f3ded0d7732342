/*
 * True only when the update policy equals -1, the value written when mobile updates are switched
 * on; a null policy gives false.
 */
package com.selrofen.internet.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.isUpdateOverMobileDataEnabled() =
    withContext(Dispatchers.Default) {
        glanceApiService.updatePolicy?.let {
            it == -1
        } ?: false
    }

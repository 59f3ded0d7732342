/*
 * Unwraps SettingsResult from two repository calls, replacing any non-Success outcome with a
 * default.
 */
package com.selrofen.ui.settings.domain.impl

import com.selrofen.data.settings.model.SettingsResult as Result
import com.selrofen.data.settings.repository.SettingsRepository

class ContentUpdateUseCaseImpl(
    private val settingsRepository: SettingsRepository
){
    /**
     * Non-Success yields an empty string rather than an error.
     */
    suspend fun getLastUpdatedTime(): String {
        return when (val result = settingsRepository.getLastUpdatedTime()) {
            is Result.Success -> result.data
            else -> ""
        }
    }

    /**
     * Non-Success gives false, indistinguishable from a successful false result.
     */
    suspend fun fetchContent(): Boolean {
        return when (val result = settingsRepository.fetchContent()) {
            is Result.Success -> result.data
            else -> false
        }
    }
}

/*
 * Suspends on the data source's getAllSettings and returns its AllSettings result unchanged.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings

internal class GetAllSettingsLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): AllSettings {
        return repository.dataSource.getAllSettings()
    }
}

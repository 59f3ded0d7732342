/*
 * Suspends to fetch ConsentInfo from the repository's data source, passing it back unchanged.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.ConsentInfo

internal class GetConsentInfoLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): ConsentInfo {
        return repository.dataSource.getConsentInfo()
    }
}

/*
 * Reads the last-download epoch from the repository's data source and returns it as-is.
 */
package com.selrofen.data.settings.repository

internal class GetLastDownloadedAtTimeEpochLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): Long {
        return repository.dataSource.getLastDownloadedAtTimeEpoch()
    }
}

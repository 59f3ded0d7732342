/*
 * Clears the data source's DSR state, then reports false whatever that call did.
 */
package com.selrofen.data.settings.repository

internal class IsDsrEnabledLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        repository.dataSource.resetDsrState()
        return false
    }
}

/*
 * Asks the repository's data source whether the internet is reachable, turning any thrown
 * exception into false.
 */
package com.selrofen.data.settings.repository

import glance.internal.sdk.commons.Logger

internal class IsInternetConnectedLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        return try {
            repository.dataSource.checkInternetConnection()
        } catch (exception: Exception) {
            Logger.logError(exception, "Error checking internet connection")
            false
        }
    }
}

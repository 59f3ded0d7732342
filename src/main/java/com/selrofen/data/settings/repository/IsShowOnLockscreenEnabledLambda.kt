/*
 * Delegates to the data source for whether showing on the lockscreen is enabled.
 */
package com.selrofen.data.settings.repository

internal class IsShowOnLockscreenEnabledLambda(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(): Boolean {
        return repository.dataSource.isShowOnLockscreenEnabled()
    }
}

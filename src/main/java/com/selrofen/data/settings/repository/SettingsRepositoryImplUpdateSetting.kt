/*
 * Returns true without calling the data source or changing any state.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateSettingBlock(): Boolean {
    return true
}

/*
 * Forwards the integer tagline state to the data source and returns true afterwards.
 */
package com.selrofen.data.settings.repository

internal suspend fun SettingsRepositoryImpl.updateTaglineStateBlock(
    state: Int
): Boolean {
    dataSource.updateTaglineState(state)
    return true
}

/*
 * Gives the settings screens the same operations as the data source. Most answers are wrapped in
 * SettingsResult, so a caller branches on Success or Error, and an Error carries the Throwable and
 * its message. Event senders and state-clearing calls return nothing.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.ContentUpdateResult
import com.selrofen.data.settings.model.SettingsResult
import kotlinx.coroutines.flow.Flow

/** The settings screens' access to the settings that System UI, the SDK and the app's store hold. */
interface SettingsRepository {
    suspend fun sendOptOutFlowInitiatedEvent()
    suspend fun resetToType1(): SettingsResult<Unit>
    suspend fun sendOptOutFlowReasonPopupEvent()
    suspend fun clearOnboardingState()
    suspend fun isEulaAccepted(): SettingsResult<Boolean>
    suspend fun getAppVersion(): SettingsResult<String>
    suspend fun markEulaAccepted()
    suspend fun getConsentInfo(): SettingsResult<Boolean>
    suspend fun isConnectedToMobileData(): Boolean
    suspend fun updateShowOnLockscreen(enabled: Boolean): SettingsResult<Boolean>
    /**
     * Each emission is wrapped separately. AllSettings is nullable, so even a Success can hold
     * null.
     */
    fun observeSettings(): Flow<SettingsResult<AllSettings?>>
    /**
     * Takes no timestamp, unlike the data source's checkContentUpdate, so the repository has to
     * find the last update time itself.
     */
    suspend fun checkContentUpdate(): SettingsResult<ContentUpdateResult>
    suspend fun clearPendingFlags()
    suspend fun sendPhotoRotationInfoPopUpShownEvent()
    suspend fun refreshMobileDataSettings(): SettingsResult<Boolean>
    suspend fun getSettings(): SettingsResult<AllSettings?>
    suspend fun updateGlanceStatus(source: String, enabled: Boolean): SettingsResult<Boolean>
    suspend fun getLastUpdatedTime(): SettingsResult<String>
    suspend fun isReactivationFeatureEnabled(): SettingsResult<Boolean>
    /**
     * The parameter order is (source, optOutId), the reverse of the data source method.
     */
    suspend fun sendOptOutFlowCompleteEvent(source: String, optOutId: Int?)
    /**
     * updateTagline, updateDsr and updateSwipeLeftGesture take no enabled flag here, so the
     * repository decides the value it passes on.
     */
    suspend fun updateTagline(): SettingsResult<Unit>
    suspend fun fetchContent(): SettingsResult<Boolean>
    suspend fun updateMobileDataUpdates(enabled: Boolean): SettingsResult<Boolean>
    suspend fun isReactivationEnabled(): SettingsResult<Boolean>
    suspend fun updateDsr(): SettingsResult<Unit>
    suspend fun updateSwipeLeftGesture(): SettingsResult<Unit>
    suspend fun isGlanceEnabled(): SettingsResult<Boolean>
    suspend fun isWallpaperEnabled(): SettingsResult<Boolean>
}

package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.ContentUpdateResult
import com.selrofen.data.settings.model.Result2
import kotlinx.coroutines.flow.Flow

/** The settings screens' access to the settings that System UI, the SDK and the app's store hold. */
interface SettingsRepository {
    suspend fun sendOptOutFlowInitiatedEvent()
    suspend fun resetToType1(): Result2<Unit>
    suspend fun sendOptOutFlowReasonPopupEvent()
    suspend fun clearOnboardingState()
    suspend fun isEulaAccepted(): Result2<Boolean>
    suspend fun getAppVersion(): Result2<String>
    suspend fun markEulaAccepted()
    suspend fun getConsentInfo(): Result2<Boolean>
    suspend fun isConnectedToMobileData(): Boolean
    suspend fun updateShowOnLockscreen(enabled: Boolean): Result2<Boolean>
    fun observeSettings(): Flow<Result2<AllSettings?>>
    suspend fun checkContentUpdate(): Result2<ContentUpdateResult>
    suspend fun clearPendingFlags()
    suspend fun sendPhotoRotationInfoPopUpShownEvent()
    suspend fun refreshMobileDataSettings(): Result2<Boolean>
    suspend fun getSettings(): Result2<AllSettings?>
    suspend fun updateGlanceStatus(source: String, enabled: Boolean): Result2<Boolean>
    suspend fun getLastUpdatedTime(): Result2<String>
    suspend fun isReactivationFeatureEnabled(): Result2<Boolean>
    suspend fun sendOptOutFlowCompleteEvent(source: String, optOutId: Int?)
    suspend fun updateTagline(): Result2<Unit>
    suspend fun fetchContent(): Result2<Boolean>
    suspend fun updateMobileDataUpdates(enabled: Boolean): Result2<Boolean>
    suspend fun isReactivationEnabled(): Result2<Boolean>
    suspend fun updateDsr(): Result2<Unit>
    suspend fun updateSwipeLeftGesture(): Result2<Unit>
    suspend fun isGlanceEnabled(): Result2<Boolean>
    suspend fun isWallpaperEnabled(): Result2<Boolean>
}

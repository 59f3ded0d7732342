/*
 * Declares what the settings layer can do against its stores. It offers a one-shot GlanceSettings
 * snapshot and a Flow of later snapshots, per-setting reads and writes, content-update checks,
 * onboarding and EULA state, the personal wallpaper, feedback, and analytics events for the
 * opt-out and photo flows. Members marked suspend must be called from a coroutine; the rest are
 * plain calls.
 */
package com.selrofen.data.settings.datasource

import com.selrofen.data.settings.model.ContentUpdateResult
import com.selrofen.data.settings.model.GlanceSettings
import com.selrofen.data.settings.model.SubtitleInfo
import kotlinx.coroutines.flow.Flow

/** Where the settings repository reads and writes the settings: System UI's switches, the Glance SDK and the app's store. */
interface SettingsDataSource {
    /**
     * Returns one full snapshot. observeSettingsChanges emits the same type again for screens that
     * must follow later changes.
     */
    suspend fun getAllSettings(): GlanceSettings
    fun observeSettingsChanges(): Flow<GlanceSettings>
    fun setTaglineState(state: Int)
    fun isReactivationFeatureEnabled(): Boolean
    fun getSettingsSubtitle(): SubtitleInfo
    suspend fun sendOptOutFlowReasonPopupEvent()
    suspend fun sendOptOutFlowInitiatedEvent()
    /**
     * The repository's matching method takes (source, optOutId) in the opposite order, so a
     * pass-through implementation must swap them. A null optOutId is allowed.
     */
    suspend fun sendOptOutFlowCompleteEvent(optOutId: Int?, source: String)
    suspend fun sendPhotoRotationInfoPopUpShownEvent()
    suspend fun isInternetConnected(): Boolean
    suspend fun isReactivationEnabled(): Boolean
    suspend fun resetToType1(): Boolean
    fun hasLaunchedSettings(): Boolean
    fun setNudgeState(state: Boolean)
    /**
     * The repository exposes this as updateGlanceStatus(source, enabled), so the referrer and
     * isEulaRejected values have to be supplied by the implementation.
     */
    suspend fun updateGlanceStatus(enabled: Boolean, referrer: String, isEulaRejected: Boolean): Boolean
    fun showNudge(triggerSource: String)
    fun getTaglineDisplayCount(): Int
    fun setOnboardingComplete()
    suspend fun clearOnboardingState()
    suspend fun isEulaAccepted(): Boolean
    suspend fun markEulaAccepted()
    suspend fun getConsentInfo(): Boolean
    suspend fun getAppVersion(): String
    fun trackPersonalWallpaperOptionClicked()
    fun trackInitiated()
    fun trackInfoPopupShown()
    fun trackPhotoSelected()
    fun trackEventWithValue(value: Int?, eventName: String)
    fun isNetworkConnected(): Boolean
    fun setGlanceEnabled(value: Boolean)
    suspend fun updateShowOnLockscreen(enabled: Boolean): Boolean
    suspend fun updateMobileDataUpdates(enabled: Boolean)
    suspend fun refreshMobileDataSettings(): Boolean
    /**
     * With no argument, enabled defaults to false, so a bare call turns the tagline off. The same
     * holds for updateSwipeLeftGesture.
     */
    suspend fun updateTagline(enabled: Boolean = false)
    fun updateTaglineState(state: Int)
    fun isTaglineEnabled(): Boolean
    suspend fun updateDsr(enabled: Boolean)
    fun resetDsrState()
    suspend fun updateSwipeLeftGesture(enabled: Boolean = false): Boolean
    fun isSwipeLeftGestureEnabled(): Boolean
    suspend fun shouldCheckContentUpdate(): Boolean
    suspend fun getLastContentUpdateTimeMillis(): Long
    suspend fun fetchContent(): Boolean
    /**
     * Takes the time to compare against as a parameter, typically the value from
     * getLastContentUpdateTimeMillis. It answers with one of the three ContentUpdateResult cases.
     */
    suspend fun checkContentUpdate(lastUpdateTime: Long): ContentUpdateResult
    suspend fun clearPendingFlags()
    fun isPictorialEnabled(): Boolean
    fun refreshPictorialData()
    fun setNudgeTriggerSource(triggerSource: String)
    fun isLiveWallpaperEnabled(): Boolean
    fun isWallpaperEnabled(): Boolean
    fun isCoreContentEnabled(): Boolean
    fun isLockscreenEnabled(): Boolean
    fun isShowOnLockscreenEnabled(): Boolean
    fun isGlanceEnabled(): Boolean
    fun isMobileDataUpdatesEnabled(): Boolean
    fun isSettingsLaunchedForFirstTime(): Boolean
    fun getSystemUiVersion(): Int
    suspend fun checkInternetConnection(): Boolean
    fun getLastDownloadedAtTimeEpoch(): Long
    suspend fun setPersonalWallpaper(uri: String?): Boolean
    fun setPhotoRotationPopupShown()
    fun setWallpaperMixEnabled(enabled: Boolean): Boolean
    suspend fun submitFeedback(feedback: String): Boolean
    fun updateNudgeVisibility(triggerSource: String): Boolean
    /**
     * Unlike getLastDownloadedAtTimeEpoch, this can return null, so callers must handle a missing
     * value before formatting it.
     */
    fun getLastSyncTime(): Long?
    fun getLastAppVersionName(): String
    fun getLastSyncDateText(): String
    fun needsStatusSync(): Boolean
    fun isGlanceAvailable(): Boolean
    fun isGlanceSupported(): Boolean
    fun notifyContentUpdated()
    fun applyGlanceState(enabled: Boolean)
    fun syncGlanceState()
}

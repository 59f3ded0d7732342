/*
 * Declares the settings screen's domain contracts: consent, turning Glance on and off, lock-screen
 * visibility, the switches with the settings stream, and wallpaper actions. Many calls suspend and
 * return a SettingsResult, while the settings stream is a Flow.
 */
package com.selrofen.ui.settings.domain

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import kotlinx.coroutines.flow.Flow

/** The user's consent to the terms, and when it was last updated. */
data class ConsentInfo(val accepted: Boolean, val lastUpdatedAt: String?)

interface ConsentRepository {
    /**
     * A success may still hold a null consent.
     */
    suspend fun getConsent(): SettingsResult<ConsentInfo?>
}

/** Whether the EULA check has passed. */
interface GlanceStateUseCase {
    suspend fun check(): SettingsResult<Boolean>
}

interface GlanceLifecycleUseCase {
    suspend fun enable(source: String): SettingsResult<*>
    /**
     * Both arguments are optional, and the implementation fills in a missing entry point.
     */
    suspend fun disable(entryPoint: String?, turnOffSteps: Int?): SettingsResult<*>
    /**
     * Returns no result, unlike disable; the implementation only sends the opt-out-initiated
     * event.
     */
    suspend fun disableGlance()
    suspend fun cancelTurnOff()
}

interface LockscreenVisibilityUseCase {
    suspend fun showOnLockscreen(enabled: Boolean): SettingsResult<*>
}

/** The settings screen's switches and its settings stream. */
interface MobileDataRepository {
    suspend fun getMobileDataEnabled(): SettingsResult<Boolean>
    fun observeSettings(): Flow<SettingsResult<AllSettings?>>
    suspend fun tagline(): SettingsResult<*>
    suspend fun swipeLeft(): SettingsResult<*>
    suspend fun dsr(): SettingsResult<*>
    suspend fun mobileData(enabled: Boolean): SettingsResult<*>
    /**
     * Returns a plain Boolean rather than a SettingsResult. The implementation asks whether the
     * device is on mobile data right now.
     */
    suspend fun mobileDataEnabled(): Boolean
    suspend fun checkUpdates(): SettingsResult<*>
    suspend fun refresh(): SettingsResult<*>
}

interface WallpaperUseCase {
    suspend fun launchSettings()
    suspend fun launchShare()
    suspend fun selectStoriesOnly(): SettingsResult<*>
    suspend fun openMixInfo()
    suspend fun refresh()
    suspend fun setupComplete()
}

package com.selrofen.ui.settings.domain

import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.Result2
import kotlinx.coroutines.flow.Flow

/** The user's consent to the terms, and when it was last updated. */
data class ConsentInfo(val accepted: Boolean, val lastUpdatedAt: String?)

interface ConsentRepository {
    suspend fun getConsent(): Result2<ConsentInfo?>
}

/** Whether the EULA check has passed. */
interface GlanceStateUseCase {
    suspend fun check(): Result2<Boolean>
}

interface GlanceLifecycleUseCase {
    suspend fun enable(source: String): Result2<*>
    suspend fun disable(entryPoint: String?, turnOffSteps: Int?): Result2<*>
    suspend fun disableGlance()
    suspend fun cancelTurnOff()
}

interface LockscreenVisibilityUseCase {
    suspend fun showOnLockscreen(enabled: Boolean): Result2<*>
}

/** The settings screen's switches and its settings stream. */
interface MobileDataRepository {
    suspend fun getMobileDataEnabled(): Result2<Boolean>
    fun observeSettings(): Flow<Result2<AllSettings?>>
    suspend fun tagline(): Result2<*>
    suspend fun swipeLeft(): Result2<*>
    suspend fun dsr(): Result2<*>
    suspend fun mobileData(enabled: Boolean): Result2<*>
    suspend fun mobileDataEnabled(): Boolean
    suspend fun checkUpdates(): Result2<*>
    suspend fun refresh(): Result2<*>
}

interface WallpaperUseCase {
    suspend fun launchSettings()
    suspend fun launchShare()
    suspend fun selectStoriesOnly(): Result2<*>
    suspend fun openMixInfo()
    suspend fun refresh()
    suspend fun setupComplete()
}

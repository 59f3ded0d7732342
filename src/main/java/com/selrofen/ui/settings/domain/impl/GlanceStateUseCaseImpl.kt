package com.selrofen.ui.settings.domain.impl

import com.selrofen.data.settings.model.SettingsResult as Result
import com.selrofen.data.settings.repository.SettingsRepository
import com.selrofen.ui.settings.domain.GlanceStateUseCase

class GlanceStateUseCaseImpl(
    private val settingsRepository: SettingsRepository,
    private val userTypeProvider: () -> Any?
) : GlanceStateUseCase {
    /** The EULA check the settings screen asks before it turns Glance on. */
    override suspend fun check(): Result<Boolean> = settingsRepository.isEulaAccepted()

    /**
     * Always succeeds. The provider is invoked on each call, so the value is never cached here.
     */
    suspend fun getUserType(): Result<Any?> {
        return Result.Success(userTypeProvider())
    }
    suspend fun isReactivationEnabled(): Result<Boolean> {
        // Reactivation requires both settings to be loaded and enabled
        val glanceEnabled = when (val result = settingsRepository.isGlanceEnabled()) { is Result.Success -> result.data; else -> false }
        // Both reads run before combining. A failed read counts as disabled, so this never returns
        // a failure.
        val wallpaperEnabled = when (val result = settingsRepository.isWallpaperEnabled()) { is Result.Success -> result.data; else -> false }
        return Result.Success(glanceEnabled && wallpaperEnabled)
    }
}

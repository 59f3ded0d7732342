/*
 * Adapts SettingsRepository to the settings domain contracts, with most methods forwarding one
 * renamed repository call. The extra logic covers three things: merging consent with a date, the
 * default entry point and follow-up event on turn-off, and two activity launches through the given
 * context.
 */
package com.selrofen.ui.settings.domain.impl

import android.content.Context
import android.content.Intent
import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.SettingsResult
import com.selrofen.data.settings.repository.SettingsRepository
import com.selrofen.ui.personalPhoto.WallpaperActivity
import com.selrofen.ui.settings.domain.ConsentInfo
import com.selrofen.ui.settings.domain.ConsentRepository
import com.selrofen.ui.settings.domain.GlanceLifecycleUseCase
import com.selrofen.ui.settings.domain.LockscreenVisibilityUseCase
import com.selrofen.ui.settings.domain.MobileDataRepository
import com.selrofen.ui.settings.domain.WallpaperUseCase
import kotlinx.coroutines.flow.Flow

/** The EULA consent, with the last content sync as its date text. */
class ConsentRepositoryImpl(private val repository: SettingsRepository) : ConsentRepository {
    /**
     * The date is best-effort. If consent succeeds but the last-updated lookup fails, the result
     * is still a Success with a null date. A consent Error is returned as it is, and the date is
     * then never fetched.
     */
    override suspend fun getConsent(): SettingsResult<ConsentInfo?> =
        when (val accepted = repository.getConsentInfo()) {
            is SettingsResult.Success -> SettingsResult.Success(ConsentInfo(accepted.data, (repository.getLastUpdatedTime() as? SettingsResult.Success)?.data))
            is SettingsResult.Error -> accepted
        }
}

/** Glance on and off through the repository; the opt-out events go with the turn-off. */
class GlanceToggleUseCaseImpl(private val repository: SettingsRepository) : GlanceLifecycleUseCase {
    override suspend fun enable(source: String): SettingsResult<*> = repository.updateGlanceStatus(source, true)

    override suspend fun disable(entryPoint: String?, turnOffSteps: Int?): SettingsResult<*> {
        // A null entry point is reported as "Settings", both to the status update and to the
        // event.
        val source = entryPoint ?: "Settings"
        // The complete event is sent only after a successful update. Its own outcome is not
        // returned; the caller gets the update's result.
        return repository.updateGlanceStatus(source, false).also {
            if (it is SettingsResult.Success) repository.sendOptOutFlowCompleteEvent(source, turnOffSteps)
        }
    }

    override suspend fun disableGlance() = repository.sendOptOutFlowInitiatedEvent()

    /**
     * Cancelling a turn-off and finishing wallpaper setup both end in clearPendingFlags.
     */
    override suspend fun cancelTurnOff() = repository.clearPendingFlags()
}

class LockscreenVisibilityUseCaseImpl(private val repository: SettingsRepository) : LockscreenVisibilityUseCase {
    override suspend fun showOnLockscreen(enabled: Boolean): SettingsResult<*> = repository.updateShowOnLockscreen(enabled)
}

/** The settings screen's switches and its settings stream, as the repository names them. */
class MobileDataRepositoryImpl(private val repository: SettingsRepository) : MobileDataRepository {
    override suspend fun getMobileDataEnabled(): SettingsResult<Boolean> = repository.refreshMobileDataSettings()
    override fun observeSettings(): Flow<SettingsResult<AllSettings?>> = repository.observeSettings()
    override suspend fun tagline(): SettingsResult<*> = repository.updateTagline()
    override suspend fun swipeLeft(): SettingsResult<*> = repository.updateSwipeLeftGesture()
    override suspend fun dsr(): SettingsResult<*> = repository.updateDsr()
    override suspend fun mobileData(enabled: Boolean): SettingsResult<*> = repository.updateMobileDataUpdates(enabled)
    /**
     * Asks about the current connection, while the other mobile-data calls go through the stored
     * settings.
     */
    override suspend fun mobileDataEnabled(): Boolean = repository.isConnectedToMobileData()
    override suspend fun checkUpdates(): SettingsResult<*> = repository.checkContentUpdate()
    override suspend fun refresh(): SettingsResult<*> = repository.getSettings()
}

/** The lock screen's wallpaper choices: stories only is type 1; the personal photos open their screen. */
class WallpaperSettingsUseCaseImpl(private val context: Context, private val repository: SettingsRepository) : WallpaperUseCase {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an activity, such as the
     * application context.
     */
    override suspend fun launchSettings() =
        context.startActivity(Intent(context, WallpaperActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /**
     * Opens the system chooser of apps that handle setting a wallpaper, with no title.
     */
    override suspend fun launchShare() =
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SET_WALLPAPER), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /**
     * Choosing stories only resets the wallpaper type to 1 and returns that reset's result.
     */
    override suspend fun selectStoriesOnly(): SettingsResult<*> = repository.resetToType1()
    override suspend fun openMixInfo() = repository.sendPhotoRotationInfoPopUpShownEvent()
    /**
     * The fetch result is dropped here, unlike MobileDataRepositoryImpl.refresh, which returns it.
     */
    override suspend fun refresh() { repository.getSettings() }
    override suspend fun setupComplete() = repository.clearPendingFlags()
}

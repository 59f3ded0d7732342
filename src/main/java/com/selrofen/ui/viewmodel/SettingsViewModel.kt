/*
 * Backs the Glance settings screen. It exposes LiveData for the enabled and lock screen switches,
 * reads the current states from the bridge on the IO dispatcher, and sends status changes through
 * GlanceApiService before running SystemUI and nudge side effects on the main scope. Opt-out
 * analytics events are fired and forgotten on the Default dispatcher. Subclasses supply SystemUI
 * behaviour by overriding the open hooks, which updateGlanceStatus calls in a fixed order after
 * the service call returns. Preferences are reached through AppStoreHolder, whose store may be
 * null, and each write is then skipped without error.
 */
package com.selrofen.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.ui.service.NudgeService
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.analytics.eventbus.events.engagement.OptOutFlowEventExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so that subclasses and tests can override the hooks and swap in their own nudgeService.
 */
open class SettingsViewModel(private val mApplication: Application) :
    AndroidViewModel(mApplication) {

    companion object {
        private const val LOG_TAG = "SettingsViewModel"
        private const val KEY_GLANCE_USER_WALLPAPER = "glance.user.wallpaper"
    }

    /**
     * Built on first use, so code paths that never touch the service never construct it.
     */
    internal val glanceApiService: GlanceApiService by lazy {
        GlanceApiService()
    }

    /**
     * Protected and open so a test subclass can supply a fake; the lazy default is built only if
     * the base getter is read.
     */
    @VisibleForTesting
    protected open val nudgeService: NudgeService by lazy {
        NudgeService()
    }

    /**
     * Both LiveData hold null until a value is set, so observers must treat null as an unknown
     * state.
     */
    val glanceEnabledState = MutableLiveData<Boolean?>()
    val lockscreenState = MutableLiveData<Boolean?>()
    var cachedGlanceEnabled = false
    var pendingUpdate = false
    /**
     * Cleared at the start of every updateGlanceStatus call; the referrer that reaches the service
     * is that method's parameter, not this field.
     */
    var referrer: String? = null
    var hasPendingChanges = false

    /** The lock screen switch's new state; the settings screen's observer turns Glance on or off with it. */
    fun setGlanceEnabled(enabled: Boolean) {
        lockscreenState.value = enabled
    }

    /** Turns Glance on (SystemUI flags, show on lock screen and the SDK), then runs [onDone]. */
    fun enableGlance(referrer: String, onDone: () -> Unit) {
        // Runs on the main dispatcher. onDone waits for the service call, but the hooks that
        // updateGlanceStatus launches may still be pending when onDone runs.
        viewModelScope.launch {
            updateGlanceStatus(referrer, true, shouldUpdateShowOnLsFlag = true)
            onDone()
        }
    }

    open fun prepareDataUtils() {
        // The completion callback is empty, so nothing here waits for the SDK to finish starting.
        GlanceAppUtils.initializeSdk(mApplication) {}
    }

    // OPT-OUT API FLOW IMPLEMENTATION
    fun sendOptOutFlowInitiatedEvent(context: Context) {
        // Launched on viewModelScope, so the event is dropped if the view model is cleared before
        // the coroutine runs.
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackOptOutFlow(context, "opt_out_initiated", null)
        }
    }

    fun sendOptOutFlowReasonPopupEvent(context: Context, reasonId: Int? = null) {
        viewModelScope.launch(Dispatchers.Default) {
            // A missing reasonId is sent as null and 3 is sent as "3".
            AnalyticsEvents.trackOptOutFlow(context, "opt_out_reason_popup", reasonId?.toString())
        }
    }

    fun sendOptOutFlowWallpaperMixEvent(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackOptOutFlow(context, "wallpaper_mix_enabled", null)
        }
    }

    fun sendOptOutFlowSelectInterestsEvent(
        context: Context,
        oldInterests: Set<String>,
        newInterests: Set<String>
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackOptOutFlow(
                context,
                "select_interests",
                null,
                extrasJson = JsonSerializer.toJson(
                    OptOutFlowEventExtras(
                        initialInterestSet = oldInterests,
                        filteredNewsCategories = newInterests
                    ),
                    true
                )
            )
        }
    }

    fun sendOptOutFlowCompleteEvent(context: Context, source: String, optOutId: Int?) {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsEvents.trackOptOutFlow(
                context, "opt_out_complete", source,
                JsonSerializer.toJson(OptOutFlowEventExtras(optOutId), true)
            )
        }
    }

    // END

    // Overridden to update SystemUI flags
    protected open fun onGlanceEnabledUpdated(enabled: Boolean) {
    }

    // Overridden to update SystemUI flags
    protected open fun onShowOnLockscreenUpdated(enabled: Boolean) {
    }

    protected open fun onGlanceStatusChanged() {
        // default implementation; to be overridden
    }

    // Called before the new status is handed to the GlanceApiService; to be overridden
    protected open fun onGlanceStatusUpdating() {
    }

    /**
     * The base version cancels any scheduled nudge and sets the store's glance flag to false when
     * a store exists.
     */
    protected open fun onGlanceDisabled() {
        // default implementation that can be overridden
        nudgeService.cancelNudge(mApplication.applicationContext)
        AppStoreHolder.getStore()?.updateGlanceFlag(false)
    }

    @VisibleForTesting
    protected open fun cancelNudgeWork() {
        nudgeService.cancelNudge(mApplication.applicationContext)
    }

    @VisibleForTesting
    protected open fun startNudgeWork() {
        nudgeService.scheduleNudgeWorker(mApplication.applicationContext)
    }

    open suspend fun isShowOnLockscreenEnabled(): Boolean {
        val result = withContext(Dispatchers.IO) {
            val bundle =
                BridgeSdkUtils.queryBridge(mApplication.applicationContext, "GET_SHOWONLS_STATE")
            // Only the exact string "true" counts. A null bundle or a missing key gives false.
            bundle?.getString("key") == "true"
        }
        return result
    }

    open suspend fun isGlanceEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            BridgeSdkUtils.queryBridge(mApplication.applicationContext, "GET_GLANCE_STATE")?.getString("key") == "true"
        }
    }

    fun resetType4() {
        viewModelScope.launch(Dispatchers.IO) {
            PictorialLogger.logDebug("LockscreenState", "Reset type 4")
            // Every step is null-safe, so without a store nothing is written; apply saves the
            // preference asynchronously.
            AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putBoolean("glance.pw.tagline.enabled", false)?.apply()
        }
    }

    suspend fun shouldDisplayShowOnLockscreenUI(): Boolean {
        return withContext(Dispatchers.IO) {
            // Wallpaper was set by the user
            if (AppStoreHolder.getStore()?.sharedPreferences?.getBoolean(KEY_GLANCE_USER_WALLPAPER, false) == true) {
                return@withContext true
            }

            // Returns true when show-on-lock-screen is off and false when it is on. In the off
            // case it also schedules the user-wallpaper update without waiting for it.
            if (!isShowOnLockscreenEnabled()) {
                updateWallpaperSetByUserStatus()
                true
            } else {
                false
            }
        }
    }

    @VisibleForTesting
    protected open fun updateWallpaperSetByUserStatus() {
        // Launched on the main scope, not on the caller's IO context. Without a store, neither the
        // mark nor the analytics event happens.
        viewModelScope.launch {
            AppStoreHolder.getStore()?.let { store ->
                store.markUserWallpaper()
                AnalyticsEvents.sendBundleEvent(System.currentTimeMillis(), null, "set_wallpaper")
            }
        }
    }

    suspend fun isUpdateOverMobileDataEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // True only when the service reports -1; any other value gives false.
            glanceApiService.getPreferredNetworkType() == -1
        }
    }

    fun updateUserFields(isTriggeredByUser: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the change was not made by the user, the launched coroutine does nothing.
            if (isTriggeredByUser) {
                GlanceApiService.updateUserFields(mApplication.applicationContext)
            }
        }
    }

    suspend fun updateGlanceStatus(
        referrer: String?,
        isEnabled: Boolean,
        isEulaRejected: Boolean = false,
        shouldUpdateShowOnLsFlag: Boolean = false,
        onGlanceStateUpdatedAction: (() -> Unit)? = null,
        shouldUpdateSystemUiFlags: Boolean = true
    ) {
        this.referrer = null

        // Waits for setGlanceStatus to return before any hook that changes state runs. A null
        // referrer is sent as an empty string, and onGlanceStatusUpdating runs on the Default
        // dispatcher.
        withContext(Dispatchers.Default) {
            onGlanceStatusUpdating()
            glanceApiService.setGlanceStatus(
                referrer.orEmpty(),
                isEnabled,
                mApplication.applicationContext,
                isEulaRejected,
                onGlanceStateUpdatedAction
            )
        }

        // Launched rather than awaited, so updateGlanceStatus returns before these hooks run.
        viewModelScope.launch {
            if (shouldUpdateSystemUiFlags) {
                onGlanceEnabledUpdated(isEnabled)
            }
            onGlanceStatusChanged()
            // With shouldUpdateSystemUiFlags false, both SystemUI hooks are skipped but the nudge
            // handling below still runs.
            if (!isEnabled) {
                PictorialLogger.logDebug(LOG_TAG, "updateGlanceStatus startOneTimeWork called")
                // Clears the nudge-disabled preference before the worker is scheduled.
                AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putBoolean(
                    "glance.nudge.disabled",
                    false
                )?.apply()
                startNudgeWork()
            } else {
                PictorialLogger.logDebug(LOG_TAG, "updateGlanceStatus cancelWork called")
                if (shouldUpdateSystemUiFlags) {
                    // Defaults to false; enableGlance passes true, so the lock screen display is
                    // turned on with Glance.
                    onShowOnLockscreenUpdated(shouldUpdateShowOnLsFlag)
                }
                cancelNudgeWork()
                onGlanceDisabled()
            }
        }
    }

    fun shouldShowLanguageOption(): Boolean {
        // Runs on the caller's thread and is not dispatched.
        return glanceApiService.showLanguageOption()
    }

    fun updateUserStateWithinGlanceSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            // Records that the user has entered Glance settings, off the main thread; without a
            // store nothing is saved.
            AppStoreHolder.getStore()?.setUserInSettings(true)
        }
    }
}

package com.selrofen.app.ui.viewmodel

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.app.utils.DefaultAppUtils
import com.selrofen.data.ContentQueryHelper
import com.selrofen.data.GlanceRepository
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.ui.viewmodel.SettingsViewModel
import glance.sdk.GlanceSdkRegistry
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * # [AppViewModel]
 *
 * [ViewModel] - App only
 *
 */
class AppViewModel @Inject constructor(
    private val mApplication: Application,
    private val repo: GlanceRepository,
) : SettingsViewModel(mApplication) {
    companion object {
        /**
         * Checks if reactivation triggers are enabled.
         * Both the global flag and the realme flag must be set in the store.
         */
        fun isReactivationEnabled(): Boolean {
            // Global feature flag (default enabled)
            val globalEnabled = AppStoreHolder.getStore()?.sharedPreferences?.getBoolean("glance.app.reactivation.enabled", true) ?: false
            // A missing global key counts as enabled, but a missing store counts as disabled, so
            // reactivation is off until the store exists.
            if (!globalEnabled) return false
            // The key resolves to "glance.reactivation.feature.realme" and defaults to false, so
            // reactivation also needs this key explicitly set to true.
            return AppStoreHolder.getStore()?.sharedPreferences?.getBoolean("glance.reactivation.feature.$REALME_MANUFACTURER", false) ?: false
        }
    }

    /**
     * Created on first use from the application context, so it does not hold on to an Activity.
     */
    private val dataHandler by lazy {
        PictorialSettings(mApplication.applicationContext)
    }

    private val dataNotifier by lazy {
        PictorialNotifier(mApplication.applicationContext)
    }

    override val nudgeService: NudgeServiceImpl by lazy {
        NudgeServiceImpl()
    }

    private val keyguardUtilInstance by lazy {
        DefaultAppUtils()
    }

    private val _lockscreenState = MutableLiveData<Boolean>()

    /** Set when the user, not a refresh, changes the lock-screen switch. */
    var isStateChangedByUser = false
    var lockscreenToggleChecked = false
    val isSwipeLeftGestureOn = MutableLiveData<Boolean>()

    /** The main switch is on when Glance is enabled in SystemUI (with show on lock screen) and on the SDK. */
    suspend fun isGlanceSwitchOn(): Boolean = isGlanceEnabledBothOnSystemUiAndOnSdk()

    /** The lock-screen options (Glance only / wallpaper mix) apply while the content shows on the lock screen. */
    suspend fun isLsOptionsEnabled(): Boolean = isGlanceEnabled() && isShowOnLockscreenEnabled()

    /** Set when the wallpaper-mix popup was applied (nothing reads it back yet). */
    private var applied = false

    fun setApplied(value: Boolean) {
        applied = value
    }

    fun onPreviewCreated() {
        viewModelScope.launch(Dispatchers.IO) {
            AppStoreHolder.getStore()?.setPreviewOpen(true)
        }
    }

    /** Asks SystemUI to turn the swipe-left gesture on (the provider's swipe-left uri). */
    fun enableSwipeLeft() {
        dataNotifier.notifyRefresh()
    }

    /**
     * App only
     *
     * Marks the wallpaper as set by the user and updates the user fields
     *
     */
    override fun updateWallpaperSetByUserStatus() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first; with no
        // store nothing is marked.
        viewModelScope.launch {
            AppStoreHolder.getStore()?.apply {
                markUserWallpaper()
                updateUserFields(true)
            }
        }
    }

    /**
     * App only
     *
     * Check if tagline state is enabled
     *
     * @return true if tagline is enabled
     */
    suspend fun isTaglineStateEnabled(): Boolean = withContext(Dispatchers.IO) {
        dataHandler.isTaglineEnabled
    }

    /**
     * App only
     *
     * Check if SystemUI supports v4 features
     *
     * @return true if the SystemUI version is not negative
     */
    suspend fun isSystemUiCompatibleWithV4Features(): Boolean = withContext(Dispatchers.IO) {
        // A version of 0 counts as compatible; only negative versions fail.
        dataHandler.systemUiVersion >= 0
    }

    /**
     * App only
     * Check if swipe left gesture is enabled
     *
     * @return true if swipe left gesture is enabled
     */
    suspend fun isSwipeLeftGestureStateOn(): Boolean = withContext(Dispatchers.IO) {
        dataHandler.swipeLeftGestureState2
    }

    suspend fun hasUserEnabledPhotoRotation(): Boolean {
        return withContext(Dispatchers.IO) {
            AppStoreHolder.getStore()?.isPhotoRotationEnabled() ?: false
        }
    }

    suspend fun isGlanceEnabledBothOnSystemUiAndOnSdk(
        isSettingsNew: Boolean = true,
        shouldCheckForLsState: Boolean = true
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // If either flag is false, only the SystemUI enabled state is checked and the
            // lockscreen state is ignored.
            val systemUi = if (!isSettingsNew || !shouldCheckForLsState) {
                isGlanceEnabled()
            } else {
                isGlanceEnabled() && isShowOnLockscreenEnabled()
            }
            // isInitialized is checked before glanceSdk is read; the short-circuit keeps an
            // uninitialised SDK from being touched.
            systemUi &&
                    GlanceSdkRegistry.isInitialized() &&
                    GlanceSdkRegistry.glanceSdk.isGlanceEnabled() &&
                    GlanceSdkRegistry.glanceSdk.isEulaAccepted()
        }
    }

    suspend fun isUserType2(): Boolean = withContext(Dispatchers.IO) {
        if (!isGlanceEnabled()) {
            return@withContext false
        }
        val lsState = isShowOnLockscreenEnabled()
        // This is true only when the lockscreen state is off, so it never holds together with the
        // full enabled check that also needs it on.
        return@withContext !lsState
                && GlanceSdkRegistry.isInitialized()
                && GlanceSdkRegistry.glanceSdk.isGlanceEnabled()
                && GlanceSdkRegistry.glanceSdk.isEulaAccepted()
        // if glance enabled is detected in systemUi and lockscreen state is false
        // then check if sdk is enabled and eula is accepted
    }

    /** The lock-screen peek takes over the system gesture where realme's gesture navigation is on. */
    /** The app's label, shown in the reactivation toast. */
    fun getDisplayName(): String =
        mApplication.applicationInfo.loadLabel(mApplication.packageManager).toString()

    fun shouldOverrideGesture(): Boolean = isRealmeGestureNavigation()

    internal fun isRealmeGestureNavigation(): Boolean {
        // The navigation mode check applies only above Android 13 (TIRAMISU), so from API 34 up.
        return "realme".equals(REALME_MANUFACTURER, true)
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
                && Settings.Secure.getInt(
            mApplication.applicationContext.contentResolver,
            "navigation_mode",
            -1
        ) == REALME_GESTURE_NAVIGATION_NEW
    }

    /**
     * App only
     *
     * Checks whether the advanced settings item should be shown, based on the
     * tagline state at the SystemUI end.
     *
     * @return true if the tagline state is 1 or 0
     */
    suspend fun shouldShowAdvancedSettingsItem(): Boolean =
        withContext(Dispatchers.IO) { dataHandler.taglineState == 1 || dataHandler.taglineState == 0 }

    fun syncMobileDataPictorialSupport() {
        // The flag defaults to true, so the sync runs when the key has never been written, then
        // clears it to run only once; with no store it is skipped.
        if (AppStoreHolder.getStore()?.sharedPreferences?.getBoolean("glance.settings.launched", true) ?: false) {
            AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putBoolean("glance.settings.launched", false)?.apply()
            val networkType = glanceApiService.getPreferredNetworkType()
            // Only a preferred network type of -1 is treated as mobile data on.
            val isMobileDataOn = networkType == -1
            val pictorialState =
                ContentQueryHelper.readSystemInt(
                    mApplication.applicationContext,
                    MOBILE_DATA_SWITCH
                )
            // The provider is notified only when the network state and the stored switch (1
            // meaning on) disagree.
            if (isMobileDataOn != (pictorialState == 1)) {
                ContentQueryHelper.queryAndNotifyWithoutParams(mApplication.applicationContext, PictorialProvider.mobileDataSwitchUri)
            }
        }
    }

    fun updateMobileUpdateStatus(isChecked: Boolean) {
        viewModelScope.launch {
            val pictorialState =
                ContentQueryHelper.readSystemInt(
                    mApplication.applicationContext,
                    MOBILE_DATA_SWITCH
                ) == 1
            if (isChecked != pictorialState) {
                ContentQueryHelper.queryAndNotifyWithoutParams(mApplication.applicationContext, PictorialProvider.mobileDataSwitchUri)
            }
        }
    }

    /**
     * App only
     *
     * Notifies an update of the show on lockscreen state
     *
     */
    fun updateShowOnLockscreenState() {
        viewModelScope.launch(Dispatchers.IO) {
            dataNotifier.notifyUpdate()
        }
    }

    /**
     * App only
     * Check if glance is enabled in settings
     *
     * @return true if glance is enabled
     */
    override suspend fun isGlanceEnabled(): Boolean = withContext(Dispatchers.IO) {
        dataHandler.isPlayEnabled
    }

    override suspend fun isShowOnLockscreenEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            dataHandler.isAutoPlayEnabled
        }
    }

    /**
     * App only
     *
     * Schedules the nudge work
     *
     */
    override fun startNudgeWork() {
        nudgeService.scheduleNudgeWorker(mApplication.applicationContext)
    }

    /**
     * App only
     *
     * Cancels the scheduled nudge work
     *
     */
    public override fun cancelNudgeWork() {
        nudgeService.cancelNudge(mApplication.applicationContext)
    }

    /**
     * App only
     *
     * Update glance enable state in systemUi
     *
     * @param isEnabled play state of settings
     */
    public override fun onGlanceEnabledUpdated(isEnabled: Boolean) {
        // SystemUI receives the play state as 1 or 0, not a Boolean.
        dataNotifier.setEnablePlay(if (isEnabled) 1 else 0)
    }

    /**
     * App only
     *
     * Updates the show on lockscreen state when it gets enabled while auto play is off
     *
     * @param isEnabled flag with the value of desired status for auto play key
     */
    override fun onShowOnLockscreenUpdated(isEnabled: Boolean) {
        val isAutoPlay = dataHandler.isAutoPlayEnabled
        // Same as isEnabled && !isAutoPlay: only turning the state on while auto play is off sends
        // a notification; turning it off never does.
        if (isEnabled != isAutoPlay && !isAutoPlay) {
            updateShowOnLockscreenState()
        }
    }

    override fun onGlanceStatusUpdating() {
        // The trigger source is written as "ui" before the status changes, so later nudge handling
        // can read it.
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.putString("glance.nudge.trigger.source", "ui")?.apply()
    }

    public override fun onGlanceStatusChanged() {
        AppStoreHolder.getStore()?.setGlanceStatusChanged(true)
    }

    public override fun onGlanceDisabled() {
        dataNotifier.triggerNudge("ui")
        nudgeService.cancelNudgeWork(mApplication.applicationContext)
        AppStoreHolder.getStore()?.setNudgeTriggered(false)
    }
}

private const val MOBILE_DATA_SWITCH = "mobile_data_pictorial_support"
private const val REALME_MANUFACTURER = "realme"
private const val REALME_GESTURE_NAVIGATION_NEW = 2

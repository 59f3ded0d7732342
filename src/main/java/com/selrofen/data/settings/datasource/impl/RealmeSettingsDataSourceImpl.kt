package com.selrofen.data.settings.datasource.impl

import android.content.Context
import android.database.ContentObserver
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataHelper
import com.selrofen.data.PictorialSettings
import com.selrofen.data.PwTaglineState
import com.selrofen.data.UriNotifier
import com.selrofen.data.WallpaperHelper
import com.selrofen.data.domain.UserStateManager
import com.selrofen.data.domain.UserType
import com.selrofen.data.helper.AnalyticsHelper
import com.selrofen.data.helper.StoreProvider
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.settings.datasource.SettingsDataSource
import com.selrofen.data.settings.model.GlanceSettings
import com.selrofen.data.settings.model.SubtitleInfo
import com.selrofen.data.settings.model.TaglineState
import com.selrofen.ui.R
import com.selrofen.ui.service.NudgeService
import com.selrofen.utils.UrlUtils
import com.selrofen.utils.helper.NetworkHelper
import glance.internal.sdk.commons.GlanceLogger
import glance.internal.sdk.commons.util.SdkUtils
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkApi
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Settings data source backed by the System UI settings (PictorialSettings, PictorialNotifier), the Glance SDK and the preference
 * store. Most reads are synchronous; the suspend functions are the ones that touch user type, the
 * mutex or the SDK status callback.
 */
class RealmeSettingsDataSourceImpl @Inject constructor(
    val context: Context,
    val contentHandler: PictorialSettings,
    val contentNotifier: PictorialNotifier,
    val glanceApiService: GlanceApiService,
    val wallpaperHelper: WallpaperHelper,
    val nudgeService: NudgeService,
    val userStateManager: UserStateManager
) : SettingsDataSource {

    val mutex = Mutex()

    override suspend fun getAllSettings(): GlanceSettings {
        val isPictorial = isPictorialEnabled()
        val isLockscreen = isLockscreenEnabled()
        val isCoreContent = isCoreContentEnabled()
        val isWallpaper = isWallpaperEnabled()
        val storedFlag = StoreProvider.getPreferenceStore()?.isStoredFlagSet() ?: false
        val isPersonalWallpaper = isPersonalWallpaperEnabled()
        val isLiveWallpaper = isLiveWallpaperEnabled()
        syncGlanceState()
        val isGlanceServiceSupported = isGlanceSupported()
        val taglineDisplayCount = getTaglineDisplayCount()
        val lastSyncDateText = getLastSyncDateText()

        // Codes 1, 0, -1 and -2 map to named states. Any other value becomes UNKNOWN.
        val tState = when (contentHandler.taglineState) {
            1 -> TaglineState.ON
            0 -> TaglineState.OFF
            -1 -> TaglineState.NOT_APPLICABLE
            -2 -> TaglineState.SETTINGS_NOT_FOUND
            else -> TaglineState.UNKNOWN
        }

        return GlanceSettings(
            isPictorial,
            isLockscreen,
            isCoreContent,
            isWallpaper,
            storedFlag,
            isPersonalWallpaper,
            isLiveWallpaper,
            false,
            isGlanceServiceSupported,
            taglineDisplayCount,
            tState,
            lastSyncDateText
        )
    }

    override fun observeSettingsChanges(): Flow<GlanceSettings> {
        return callbackFlow {
            // The Handler on the main looper makes onChange run on the main thread. trySend never
            // suspends there.
            val handler = Handler(Looper.getMainLooper())
            val observer = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    trySend(Unit)
                }
            }

            // distinct() drops repeated URIs, so the observer is registered once per URI.
            val uris = listOfNotNull(
                Settings.System.getUriFor(PictorialSettings.enablePlayKey),
                Settings.System.getUriFor(PictorialSettings.autoPlayKey),
                Settings.System.getUriFor("oplus_customize_pictorial_tagline"),
                Settings.System.getUriFor(PictorialSettings.autoPlayKey),
                Settings.System.getUriFor("mobile_data_pictorial_support"),
                PictorialProvider.SETTINGS_URI,
                PictorialProvider.CONTENT_URI,
                PictorialProvider.TAGLINE_URI,
                PictorialProvider.WALLPAPER_URI,
                PictorialProvider.LOCKSCREEN_URI
            ).distinct()

            // notifyForDescendants is false, so only changes to these exact URIs are observed.
            uris.forEach { uri ->
                context.contentResolver.registerContentObserver(uri, false, observer)
            }

            // Initial emission to trigger first state read
            trySend(Unit)

            // The single observer covers every registered URI, so one unregister call detaches all
            // of them.
            awaitClose {
                context.contentResolver.unregisterContentObserver(observer)
            }
        }.map { getAllSettings() }.flowOn(Dispatchers.IO).conflate()
    }

    override fun setTaglineState(state: Int) {
        // Does nothing until the SDK is initialized.
        if (GlanceSdk.isInitialized()) {
            val api = GlanceSdk.api() as GlanceSdkApi
            api.settingsStore.setTaglineState(state)
            api.settingsStore.setTaglineStateExplicitly(true)
        }
    }

    override fun isReactivationFeatureEnabled(): Boolean {
        val flagAccessor = StoreProvider.getPreferenceStore()
        // Both a missing store and a missing key read as false.
        return flagAccessor?.preferences?.getBoolean(
            "glance.reactivation.feature.realme",
            false
        ) == true
    }

    override fun getSettingsSubtitle(): SubtitleInfo {
        val isGlobal = glanceApiService.isGlobal(context)
        val resId = if (isGlobal) R.string.settings_glance_sub_title_global else R.string.settings_glance_sub_title
        val region = DataHelper.getRegion()
        // A null language throws here, before any URL is built.
        val language = SdkUtils.getLanguage()!!
        val termsUrl = Uri.parse(UrlUtils.getTermsUrl(region, language)).buildUpon().appendQueryParameter("launch_source", ":LAUNCH_SOURCE_SETTING").build().toString()
        val privacyUrl = Uri.parse(UrlUtils.getPrivacyPolicyUrl(region, language)).buildUpon().appendQueryParameter("launch_source", ":LAUNCH_SOURCE_SETTING").build().toString()
        // If the string's format specifiers do not match the arguments, the unformatted template
        // is shown instead.
        val subtitle = try {
            String.format(context.getString(resId), termsUrl, privacyUrl)
        } catch (e: Exception) {
            GlanceLogger.logException(e)
            context.getString(resId)
        }
        return SubtitleInfo(subtitle, termsUrl, privacyUrl, isGlobal)
    }

    override suspend fun sendOptOutFlowReasonPopupEvent() {
        withContext(Dispatchers.IO) {
            AnalyticsHelper.sendEvent(context, "opt_out_reason_popup")
        }
    }

    override suspend fun sendOptOutFlowInitiatedEvent() {
        withContext(Dispatchers.IO) {
            AnalyticsHelper.sendEvent(context, "opt_out_initiated")
        }
    }

    override suspend fun isInternetConnected(): Boolean {
        // Both checks must pass; the first false short-circuits.
        return NetworkHelper.isInternetAvailable() && NetworkHelper.isNetworkConnected(context)
    }

    suspend fun isPersonalWallpaperEnabled(): Boolean =
        userStateManager.getUserType() == UserType.TYPE_4

    suspend fun shouldEnableSwipeLeftGesture(enabled: Boolean): Boolean {
        val isLiveWallpaper = isLiveWallpaperEnabled()
        val isReactivation = isReactivationEnabled()

        // Enabling gives !isLiveWallpaper; disabling gives !isReactivation. For example,
        // enabled=true with live wallpaper on gives false, and enabled=false with reactivation off
        // gives true.
        return !((isLiveWallpaper || !enabled) && (enabled || isReactivation))
    }

    override suspend fun isReactivationEnabled(): Boolean {
        val featureStore = StoreProvider.getFeatureStore() ?: return false
        return featureStore.isReactivationEnabled()
    }

    override suspend fun resetToType1(): Boolean {
        setNudgeState(false)
        wallpaperHelper.resetWallpaper()
        val flagAccessor = StoreProvider.getPreferenceStore()
        flagAccessor?.setPwTaglineState(PwTaglineState.DISABLED)
        // Lockscreen display is turned on only when pictorial is on and lockscreen is off.
        if (isPictorialEnabled() && !isLockscreenEnabled()) {
            updateShowOnLockscreen(true)
        }
        return true
    }

    override fun hasLaunchedSettings(): Boolean {
        val flagAccessor = StoreProvider.getPreferenceStore()
        // A missing key reads as true, but a missing store reads as false.
        return flagAccessor?.preferences?.getBoolean(
            "glance.settings.launched",
            true
        ) == true
    }

    override fun setNudgeState(state: Boolean) {
        val flagAccessor = StoreProvider.getPreferenceStore()
        flagAccessor?.setNudgeState(state)
        wallpaperHelper.setWallpaperState(2)
    }

    override suspend fun updateGlanceStatus(enabled: Boolean, referrer: String, isEulaRejected: Boolean): Boolean {
        val currentNudgeService = nudgeService
        val currentContext = context

        val isType2User = userStateManager.getUserType() == UserType.TYPE_2

        // Type 2 users get lockscreen display turned on before the SDK status is updated.
        if (isType2User && enabled) {
            updateShowOnLockscreen(true)
            notifyContentUpdated()
        }
        if (GlanceSdk.isInitialized()) {
            val isParentalControlActive = try {
                // A failed parental-control lookup counts as not active, so the normal status call
                // still runs.
                BridgeSdkUtils.getParentalControlStatus(currentContext) == 1
            } catch (e: Exception) {
                GlanceLogger.logException(e)
                false
            }
            // When enabling under parental control, the SDK status call is skipped and listeners
            // are told the status is 0.
            if (isParentalControlActive && enabled) {
                GlanceLogger.logInfo("Parental control is active. Skipping setGlanceStatus to avoid timeout.")
                contentNotifier.notifyGlanceStatusChanged(0)
            } else {
                try {
                    // Wait for the status callback, but give up after ten seconds
                    withTimeout(10000L) {
                        // The producer stays open in awaitClose until the status callback sends
                        // and closes, and first() returns on that single emission. If the callback
                        // never fires, the surrounding timeout ends the wait.
                        callbackFlow {
                            glanceApiService.setGlanceStatus(referrer, enabled, currentContext, isEulaRejected) {
                                contentNotifier.notifyGlanceStatusChanged(if (enabled) 1 else 0)
                                trySend(Unit)
                                close()
                            }
                            awaitClose { }
                        }.first()
                    }
                } catch (e: Exception) {
                    GlanceLogger.logError(e, "Failed to update Glance status")
                }
            }
        }

        // Depends on the requested state; see shouldEnableSwipeLeftGesture for the truth table.
        val shouldUpdateGesture = shouldEnableSwipeLeftGesture(enabled)

        if (enabled) {
            if (shouldUpdateGesture) {
                notifyContentUpdated()
            }
            // Enabling informs the nudge service, then showNudge dismisses any nudge and marks it
            // inactive.
            currentNudgeService.onGlanceEnabled(currentContext)
            showNudge("ui")
        } else {
            if (shouldUpdateGesture) {
                notifyContentUpdated()
            }
            val flagAccessor = StoreProvider.getPreferenceStore()
            if (flagAccessor != null) {
                flagAccessor.preferences.edit().putBoolean("glance.nudge.disabled", false).apply()
            }
            currentNudgeService.onGlanceDisabled(currentContext)
        }

        return true
    }

    override fun showNudge(triggerSource: String) {
        contentNotifier.notifyGlanceEnabled(triggerSource)
        nudgeService.dismissNudge(context)
        val flagAccessor = StoreProvider.getPreferenceStore()
        flagAccessor?.setNudgeActive(false)
    }

    override fun getTaglineDisplayCount(): Int {
        return contentHandler.getTaglineDisplayCount()
    }

    override fun setOnboardingComplete() {
        val flagAccessor = StoreProvider.getPreferenceStore()
        flagAccessor?.setOnboardingComplete(true)
    }

    override fun trackPersonalWallpaperOptionClicked() {
        AnalyticsHelper.logTimedEvent("personal_wallpaper_option_clicked", System.currentTimeMillis(), null)
    }

    override fun trackInitiated() {
        AnalyticsHelper.logEvent("initiated")
    }

    override fun trackInfoPopupShown() {
        AnalyticsHelper.logEvent("info_popup_shown")
    }

    override fun trackPhotoSelected() {
        AnalyticsHelper.logEvent("photo_selected")
    }

    override fun trackEventWithValue(value: Int?, eventName: String) {
        DataHelper.trackEvent(context, eventName, value)
    }

    override fun isNetworkConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the mobile network is checked, so a Wi-Fi-only connection returns false.
        val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    override fun setGlanceEnabled(value: Boolean) {
        glanceApiService.setGlanceEnabled(value)
        contentNotifier.notifySettingsChanged()
    }

    override suspend fun updateShowOnLockscreen(enabled: Boolean): Boolean {
        // The lock keeps the read-compare-toggle step atomic. Because the notifier only toggles,
        // two unguarded callers could both flip it and cancel each other out. Returns true only
        // when a toggle was sent.
        return mutex.withLock {
            if (enabled != isLockscreenEnabled()) {
                contentNotifier.notifyUpdate()
                true
            } else {
                false
            }
        }
    }

    override fun isPictorialEnabled(): Boolean {
        return contentHandler.isPlayEnabled
    }

    override fun refreshPictorialData() {
        UriNotifier.notifyChange(contentNotifier.context, PictorialProvider.CONTENT_URI)
    }

    override fun setNudgeTriggerSource(triggerSource: String) {
        val flagAccessor = StoreProvider.getPreferenceStore()
        if (flagAccessor != null) {
            flagAccessor.preferences.edit().putString("glance.nudge.trigger.source", triggerSource).apply()
        }
    }

    override fun isLiveWallpaperEnabled(): Boolean {
        return contentHandler.isLiveWallpaperEnabled()
    }

    override fun isWallpaperEnabled(): Boolean {
        return contentHandler.isWallpaperEnabled()
    }

    override fun isCoreContentEnabled(): Boolean {
        return contentHandler.isCoreContentEnabled()
    }

    override fun isLockscreenEnabled(): Boolean {
        return contentHandler.isAutoPlayEnabled
    }


    override fun getLastSyncTime(): Long? = glanceApiService.getLastSyncTime()

    override fun getLastAppVersionName(): String {
        val flagAccessor = StoreProvider.getPreferenceStore()
        return flagAccessor?.preferences?.getString("glance.last.app.version.name", null).orEmpty()
    }

    override fun getLastSyncDateText(): String {
        return glanceApiService.getLastSyncTime().let {
            // A time of 0 means never synced and yields an empty string. Any other value is shown
            // as a short date and time in the default locale.
            if (it == 0L) ""
            else DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(Date(it))
        }

    }

    override fun needsStatusSync(): Boolean {
        // No stored status means false with no notification. Otherwise a status of -1 is compared
        // with core-content state, and a mismatch also fires notifySettingsChanged.
        val locally = glanceApiService.getGlanceStatus()?.let { it.toInt() == -1 } ?: return false
        val coreContentEnabled = contentHandler.isCoreContentEnabled()
        return (locally != coreContentEnabled).also { if (it) contentNotifier.notifySettingsChanged() }
    }

    override fun isGlanceAvailable(): Boolean {
        // checkAvailability signals unavailability by throwing, and any exception maps to false.
        return try {
            glanceApiService.checkAvailability()
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun isGlanceSupported(): Boolean {
        return glanceApiService.isSupported()
    }


    override fun notifyContentUpdated() {
        contentNotifier.notifyContentUpdated()
    }

    override fun applyGlanceState(enabled: Boolean) {
        if (GlanceSdk.isInitialized()) {
            // Neither SDK state needs extra work here
        }
    }

    override fun syncGlanceState() {
        if (GlanceSdk.isInitialized()) {
            // Neither SDK state needs extra work here
        }
    }
}

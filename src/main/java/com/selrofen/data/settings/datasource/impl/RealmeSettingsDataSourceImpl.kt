/*
 * Implements the settings data source over System UI's pictorial settings, the Glance SDK and the
 * shared preference store from AppStoreHolder. System UI values are read through contentHandler
 * and written through contentNotifier or provider URIs, and SDK calls run only when GlanceSdk or
 * GlanceSdkRegistry reports it is initialized; otherwise they are skipped. getAllSettings gathers
 * the single readers into one GlanceSettings snapshot, and observeSettingsChanges re-runs it
 * whenever a watched settings or provider URI changes. updateGlanceStatus is the main toggle path:
 * it may turn on lockscreen display, waits up to ten seconds for the SDK status callback, then
 * updates gestures and nudges. Lockscreen updates are serialized through the shared mutex.
 */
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
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.ContentQueryHelper
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.PwTaglineState
import com.selrofen.data.WallpaperHelper
import com.selrofen.data.domain.UserStateManager
import com.selrofen.data.domain.UserType
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.settings.datasource.SettingsDataSource
import com.selrofen.data.settings.model.ContentUpdateResult
import com.selrofen.data.settings.model.GlanceSettings
import com.selrofen.data.settings.model.SubtitleInfo
import com.selrofen.data.settings.model.TaglineState
import com.selrofen.ui.R
import com.selrofen.ui.service.NudgeService
import com.selrofen.utils.DeviceUtils
import com.selrofen.internet.helper.isInternetAvailable
import com.selrofen.utils.helper.NetworkHelper
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.engagement.OptOutFlowEventExtras
import glance.sdk.GlanceSdk
import android.app.WallpaperManager
import java.util.Locale
import kotlinx.coroutines.delay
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

    /**
     * Makes the compare-then-notify in updateShowOnLockscreen one step across coroutines. Kotlin's
     * Mutex is not reentrant, so code that already holds it must not call updateShowOnLockscreen
     * again.
     */
    val mutex = Mutex()

    /**
     * Each value is read once, in this order, on the caller's dispatcher; observeSettingsChanges
     * runs this on Dispatchers.IO. syncGlanceState is called before the support check is read.
     */
    override suspend fun getAllSettings(): GlanceSettings {
        val isPictorial = isPictorialEnabled()
        val isLockscreen = isLockscreenEnabled()
        val isCoreContent = isCoreContentEnabled()
        val isWallpaper = isWallpaperEnabled()
        // With no store available, the stored personal-wallpaper flag falls back to false.
        val storedFlag = AppStoreHolder.getStore()?.getPersonalWallpaperSet() ?: false
        val isPersonalWallpaper = isPersonalWallpaperEnabled()
        val isLiveWallpaper = isLiveWallpaperEnabled()
        syncGlanceState()
        val isGlanceServiceSupported = isGlanceSupported()
        val taglineDisplayCount = getTaglineDisplayCount()
        val lastSyncDateText = getLastSyncDateText()

        // Maps System UI's raw tagline value: 1 is ON, 0 is OFF, -1 is NOT_APPLICABLE and -2 is
        // SETTINGS_NOT_FOUND. Any other value, such as 2, becomes UNKNOWN.
        val tState = when (contentHandler.taglineState) {
            1 -> TaglineState.ON
            0 -> TaglineState.OFF
            -1 -> TaglineState.NOT_APPLICABLE
            -2 -> TaglineState.SETTINGS_NOT_FOUND
            else -> TaglineState.UNKNOWN
        }

        // The arguments are positional, so their order must match GlanceSettings' constructor. The
        // eighth is always passed as false.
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

    /**
     * The inner callbackFlow only emits Unit ticks. Each tick is mapped to a fresh getAllSettings
     * snapshot on Dispatchers.IO, and conflate keeps only the newest snapshot when the collector
     * is slow, so a burst of changes does not queue reads.
     */
    override fun observeSettingsChanges(): Flow<GlanceSettings> {
        return callbackFlow {
            val handler = Handler(Looper.getMainLooper())
            // The observer's Handler is on the main looper, so onChange runs on the main thread.
            // trySend never suspends there, and a dropped tick loses nothing because every tick
            // triggers a full re-read.
            val observer = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    trySend(Unit)
                }
            }

            // listOfNotNull skips any null URI. distinct removes repeated URIs, so the observer is
            // registered only once per URI.
            val uris = listOfNotNull(
                Settings.System.getUriFor(PictorialSettings.enablePlayKey),
                Settings.System.getUriFor(PictorialSettings.autoPlayKey),
                Settings.System.getUriFor("oplus_customize_pictorial_tagline"),
                Settings.System.getUriFor(PictorialSettings.autoPlayKey),
                Settings.System.getUriFor("mobile_data_pictorial_support"),
                PictorialProvider.enablePlayUri,
                PictorialProvider.imageListUri,
                PictorialProvider.taglineStateUri,
                PictorialProvider.photoRotationStateUri,
                PictorialProvider.autoPlayUri
            ).distinct()

            // notifyForDescendants is false, so only changes to these exact URIs fire the
            // observer.
            uris.forEach { uri ->
                context.contentResolver.registerContentObserver(uri, false, observer)
            }

            // Initial emission to trigger first state read
            trySend(Unit)

            // awaitClose keeps the flow open until the collector cancels. One unregister call
            // removes the observer from every URI it was registered on.
            awaitClose {
                context.contentResolver.unregisterContentObserver(observer)
            }
        }.map { getAllSettings() }.flowOn(Dispatchers.IO).conflate()
    }

    /**
     * When the SDK is not initialized, the call does nothing and the state is not stored for
     * later.
     */
    override fun setTaglineState(state: Int) {
        if (GlanceSdk.isInitialized()) {
            GlanceSdk.api().setTaglineState(state)
        }
    }

    /**
     * Returns false when the store, its preferences or the key is missing. The comparison with
     * true turns a null result into false.
     */
    override fun isReactivationFeatureEnabled(): Boolean {
        val flagAccessor = AppStoreHolder.getStore()
        return flagAccessor?.sharedPreferences?.getBoolean(
            "glance.reactivation.feature.realme",
            false
        ) == true
    }

    /**
     * Only the stored region "IN" selects the non-global subtitle; any other stored region selects
     * the global text.
     */
    override fun getSettingsSubtitle(): SubtitleInfo {
        val isGlobal = DataUtils.getStoredRegion() != "IN"
        val resId = if (isGlobal) R.string.settings_glance_sub_title_global else R.string.settings_glance_sub_title
        val region = DataUtils.getStoredRegion()
        val language = Locale.getDefault().language
        // appendQueryParameter encodes the value and adds it after ? or &, as the URL requires.
        // The same launch_source parameter is added to the terms URL and the privacy URL.
        val termsUrl = Uri.parse(DeviceUtils.buildEulaUrl(region, language)).buildUpon().appendQueryParameter("launch_source", ":LAUNCH_SOURCE_SETTING").build().toString()
        val privacyUrl = Uri.parse(DeviceUtils.buildPrivacyPolicyUrl(region, language)).buildUpon().appendQueryParameter("launch_source", ":LAUNCH_SOURCE_SETTING").build().toString()
        // The string resource takes the terms URL, then the privacy URL. If formatting throws, the
        // exception is logged and the unformatted string is used, while the URLs are still
        // returned separately.
        val subtitle = try {
            String.format(context.getString(resId), termsUrl, privacyUrl)
        } catch (e: Exception) {
            Logger.logException(e)
            context.getString(resId)
        }
        return SubtitleInfo(subtitle, termsUrl, privacyUrl, isGlobal)
    }

    override suspend fun sendOptOutFlowReasonPopupEvent() {
        // The analytics event is sent on Dispatchers.IO, so callers may call this from the main
        // thread.
        withContext(Dispatchers.IO) {
            AnalyticsEvents.trackOptOutFlow(context, "opt_out_reason_popup", null)
        }
    }

    override suspend fun sendOptOutFlowInitiatedEvent() {
        withContext(Dispatchers.IO) {
            AnalyticsEvents.trackOptOutFlow(context, "opt_out_initiated", null)
        }
    }

    override suspend fun isInternetConnected(): Boolean {
        // Both checks must pass. The first is a general reachability check; the second asks about
        // the active connection through the context.
        return isInternetAvailable() && NetworkHelper.isNetworkConnected(context)
    }

    /**
     * True only for TYPE_4 users; every other user type means no personal wallpaper.
     */
    suspend fun isPersonalWallpaperEnabled(): Boolean =
        userStateManager.getUserType() == UserType.TYPE_4

    suspend fun shouldEnableSwipeLeftGesture(enabled: Boolean): Boolean {
        val isLiveWallpaper = isLiveWallpaperEnabled()
        val isReactivation = isReactivationEnabled()

        // Reduces to: when enabling, the result is true only without a live wallpaper; when
        // disabling, it is true only while reactivation is off. Example: enabled=false, live
        // wallpaper on, reactivation off gives !((true||true)&&(false||false)) = !false = true.
        return !((isLiveWallpaper || !enabled) && (enabled || isReactivation))
    }

    override suspend fun isReactivationEnabled(): Boolean {
        return AppViewModel.isReactivationEnabled()
    }

    /**
     * Turns nudges off, which also sets wallpaper state 2. It then resets the wallpaper and stores
     * the DISABLED tagline state in preferences. Lockscreen display is switched back on only when
     * pictorial is enabled but lockscreen display is off. The method always returns true.
     */
    override suspend fun resetToType1(): Boolean {
        setNudgeState(false)
        wallpaperHelper.resetWallpaper()
        val flagAccessor = AppStoreHolder.getStore()
        flagAccessor?.sharedPreferences?.edit()?.putString("glance.pw.tagline.state", PwTaglineState.DISABLED.name)?.apply()
        if (isPictorialEnabled() && !isLockscreenEnabled()) {
            updateShowOnLockscreen(true)
        }
        return true
    }

    /**
     * A missing key counts as launched (true); a missing store or missing preferences gives false.
     */
    override fun hasLaunchedSettings(): Boolean {
        val flagAccessor = AppStoreHolder.getStore()
        return flagAccessor?.sharedPreferences?.getBoolean(
            "glance.settings.launched",
            true
        ) == true
    }

    /**
     * The nudge flag is stored as 1 or 0. Wallpaper state 2 is set whatever the value, and only
     * when the store exists for the flag.
     */
    override fun setNudgeState(state: Boolean) {
        val flagAccessor = AppStoreHolder.getStore()
        flagAccessor?.setNudgeState(if (state) 1 else 0)
        wallpaperHelper.setWallpaperState(2)
    }

    override suspend fun updateGlanceStatus(enabled: Boolean, referrer: String, isEulaRejected: Boolean): Boolean {
        val currentNudgeService = nudgeService
        val currentContext = context

        // Type 2 users who enable the feature first get lockscreen display turned on and a content
        // refresh, before any SDK call.
        val isType2User = userStateManager.getUserType() == UserType.TYPE_2

        if (isType2User && enabled) {
            updateShowOnLockscreen(true)
            notifyContentUpdated()
        }
        if (GlanceSdk.isInitialized()) {
            // Status 1 means parental control is active. If the status lookup throws, the
            // exception is logged and control is treated as inactive.
            val isParentalControlActive = try {
                BridgeSdkUtils.getParentalControlStatus(currentContext) == 1
            } catch (e: Exception) {
                Logger.logException(e)
                false
            }
            // When enabling under parental control, the SDK status call is skipped and System UI's
            // switch is forced to 0, so the feature stays off there.
            if (isParentalControlActive && enabled) {
                Logger.logInfo("Parental control is active. Skipping setGlanceStatus to avoid timeout.")
                contentNotifier.setEnablePlay(0)
            } else {
                try {
                    // Wait for the status callback, but give up after ten seconds
                    withTimeout(10000L) {
                        // The callbackFlow turns the one-shot status callback into a flow. The
                        // callback writes System UI's switch (1 or 0), emits once and closes, and
                        // first() resumes on that emission. If ten seconds pass first, withTimeout
                        // throws, the catch logs it and the method continues.
                        callbackFlow {
                            glanceApiService.setGlanceStatus(referrer, enabled, currentContext, isEulaRejected) {
                                contentNotifier.setEnablePlay(if (enabled) 1 else 0)
                                trySend(Unit)
                                close()
                            }
                            awaitClose { }
                        }.first()
                    }
                } catch (e: Exception) {
                    Logger.logError(e, "Failed to update Glance status")
                }
            }
        }

        // Evaluated after the SDK step, using the current live wallpaper and reactivation state.
        val shouldUpdateGesture = shouldEnableSwipeLeftGesture(enabled)

        // Enabling cancels any pending nudge and then shows the nudge with source "ui". Disabling
        // clears the nudge-disabled flag (when a store exists) and schedules the nudge worker
        // again.
        if (enabled) {
            if (shouldUpdateGesture) {
                notifyContentUpdated()
            }
            currentNudgeService.cancelNudge(currentContext)
            showNudge("ui")
        } else {
            if (shouldUpdateGesture) {
                notifyContentUpdated()
            }
            val flagAccessor = AppStoreHolder.getStore()
            if (flagAccessor != null) {
                flagAccessor.sharedPreferences.edit().putBoolean("glance.nudge.disabled", false).apply()
            }
            currentNudgeService.scheduleNudgeWorker(currentContext)
        }

        // Returns true in every case, including timeout, parental control and SDK failures.
        return true
    }

    /**
     * Triggers the nudge in System UI, cancels scheduled nudge work and marks the nudge inactive
     * in the store, when one exists.
     */
    override fun showNudge(triggerSource: String) {
        contentNotifier.triggerNudge(triggerSource)
        nudgeService.cancelNudgeWork(context)
        val flagAccessor = AppStoreHolder.getStore()
        flagAccessor?.setNudgeActive(false)
    }

    override fun getTaglineDisplayCount(): Int {
        // Only ever returns 1 or 0, taken from System UI's tagline switch.
        return if (contentHandler.isTaglineEnabled) 1 else 0
    }

    override fun setOnboardingComplete() {
        val flagAccessor = AppStoreHolder.getStore()
        flagAccessor?.sharedPreferences?.edit()?.putBoolean(ONBOARDING_COMPLETE, true)?.apply()
    }

    override fun trackPersonalWallpaperOptionClicked() {
        AnalyticsEvents.sendBundleEvent(System.currentTimeMillis(), null, "personal_wallpaper_option_clicked")
    }

    override fun trackInitiated() {
        AnalyticsEvents.trackPhotoRotation(context, "initiated")
    }

    override fun trackInfoPopupShown() {
        AnalyticsEvents.trackPhotoRotation(context, "info_popup_shown")
    }

    override fun trackPhotoSelected() {
        AnalyticsEvents.trackPhotoRotation(context, "photo_selected")
    }

    override fun trackEventWithValue(value: Int?, eventName: String) {
        // A null value is sent as a null event value.
        AnalyticsEvents.trackOptOutFlow(context, eventName, value?.toString())
    }

    override fun isNetworkConnected(): Boolean {
        // Looks only at the mobile network. It returns false when no mobile network info exists; a
        // connecting state counts as connected.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    override fun setGlanceEnabled(value: Boolean) {
        // Notifying the image list URI also wakes observeSettingsChanges, which watches that URI.
        contentNotifier.setEnablePlay(if (value) 1 else 0)
        refreshPictorialData()
    }

    override suspend fun updateShowOnLockscreen(enabled: Boolean): Boolean {
        // notifyUpdate takes no value, so a request only has an effect when it differs from the
        // current lockscreen state. Then it returns true; otherwise it returns false without
        // notifying.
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
        // Besides other observers of the image list, this fires observeSettingsChanges, which
        // re-reads every setting.
        context.contentResolver.notifyChange(PictorialProvider.imageListUri, null)
    }

    override fun setNudgeTriggerSource(triggerSource: String) {
        val flagAccessor = AppStoreHolder.getStore()
        if (flagAccessor != null) {
            flagAccessor.sharedPreferences.edit().putString("glance.nudge.trigger.source", triggerSource).apply()
        }
    }

    override fun isLiveWallpaperEnabled(): Boolean {
        // Any live wallpaper counts, whichever app provides it; a static wallpaper gives a null
        // wallpaperInfo.
        return WallpaperManager.getInstance(context).wallpaperInfo != null
    }

    override fun isWallpaperEnabled(): Boolean {
        // Photo rotation is reported off when no store exists.
        return AppStoreHolder.getStore()?.isPhotoRotationEnabled() ?: false
    }

    override fun isCoreContentEnabled(): Boolean {
        return glanceApiService.getCurrentGlanceStatus(context)
    }

    override fun isLockscreenEnabled(): Boolean {
        return contentHandler.isAutoPlayEnabled
    }


    /**
     * The value comes straight from the service and may be null.
     */
    override fun getLastSyncTime(): Long? = glanceApiService.getLastDownloadedAtTime()

    override fun getLastAppVersionName(): String {
        val flagAccessor = AppStoreHolder.getStore()
        // A missing store or key gives an empty string rather than null.
        return flagAccessor?.sharedPreferences?.getString("glance.last.app.version.name", null).orEmpty()
    }

    override fun getLastSyncDateText(): String {
        return glanceApiService.getLastDownloadedAtTime().let {
            // A time of 0 means nothing has been downloaded yet and gives an empty string. Other
            // times are shown in the device locale's short date and time format.
            if (it == 0L) ""
            else DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(Date(it))
        }

    }

    override fun needsStatusSync(): Boolean {
        // Before the SDK is up this is false with no notification. Otherwise System UI's switch is
        // compared with the SDK's state, and a mismatch also refreshes System UI's data.
        if (!GlanceSdkRegistry.isInitialized()) return false
        val locally = isPictorialEnabled()
        val coreContentEnabled = isCoreContentEnabled()
        // The refresh in also runs only on a mismatch, so equal states cause no notification.
        return (locally != coreContentEnabled).also { if (it) refreshPictorialData() }
    }

    override fun isGlanceAvailable(): Boolean {
        // The availability check signals unavailability by throwing, and any exception maps to false.
        return try {
            // check throws IllegalStateException when the registry is not initialized, and the
            // catch turns that into false.
            check(GlanceSdkRegistry.isInitialized())
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun isGlanceSupported(): Boolean {
        return contentHandler.isEligible()
    }


    override fun notifyContentUpdated() {
        contentNotifier.notifyRefresh()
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

    override suspend fun sendOptOutFlowCompleteEvent(optOutId: Int?, source: String) {
        withContext(Dispatchers.IO) {
            AnalyticsEvents.trackOptOutFlow(
                context, "opt_out_complete", source,
                JsonSerializer.toJson(OptOutFlowEventExtras(optOutId), true)
            )
        }
    }

    override suspend fun sendPhotoRotationInfoPopUpShownEvent() {
        withContext(Dispatchers.IO) {
            AnalyticsEvents.trackPhotoRotation(context, "info_popup_shown")
        }
    }

    override suspend fun clearOnboardingState() {
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.remove(ONBOARDING_COMPLETE)?.apply()
    }

    /**
     * Returns false before the SDK is initialized, without asking the SDK.
     */
    override suspend fun isEulaAccepted(): Boolean =
        GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isEulaAccepted()

    override suspend fun markEulaAccepted() {
        // The SDK is cast to GlanceController to accept the EULA. Before initialization, nothing
        // is recorded.
        if (GlanceSdkRegistry.isInitialized()) {
            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).acceptEula()
        }
    }

    /** The user's consent is the accepted EULA. */
    override suspend fun getConsentInfo(): Boolean = isEulaAccepted()

    /**
     * A null versionName gives an empty string.
     */
    override suspend fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The SDK's preferred network (-1: any, so mobile data too; 2: Wi-Fi only), then System UI's switch when it differs. */
    override suspend fun updateMobileDataUpdates(enabled: Boolean) {
        // The preferred network type is forced first and then set. When the SDK is not
        // initialized, only System UI's switch is reconciled.
        if (GlanceSdkRegistry.isInitialized()) {
            val sdk = GlanceSdkRegistry.getGlanceSdk() as GlanceController
            sdk.forcePreferredNetworkType()
            sdk.setPreferredNetworkType(if (enabled) -1 else 2)
        }
        // System UI's switch counts as on only when its stored int is 1. Example: enabled=true
        // with a stored 0 differs, so the provider URI is queried to make System UI update.
        if (enabled != (ContentQueryHelper.readSystemInt(context, MOBILE_DATA_SWITCH) == 1)) {
            ContentQueryHelper.queryAndNotifyWithoutParams(context, PictorialProvider.mobileDataSwitchUri)
        }
    }

    /** Reads the SDK's mobile-data setting and brings System UI's switch in line with it. */
    override suspend fun refreshMobileDataSettings(): Boolean {
        // Only -1 counts as on; 2, or any other value, means Wi-Fi only. System UI is told only
        // when its switch disagrees.
        val isMobileDataOn = glanceApiService.getPreferredNetworkType() == -1
        if (isMobileDataOn != (ContentQueryHelper.readSystemInt(context, MOBILE_DATA_SWITCH) == 1)) {
            ContentQueryHelper.queryAndNotifyWithoutParams(context, PictorialProvider.mobileDataSwitchUri)
        }
        return isMobileDataOn
    }

    /** Flips the tagline: System UI is told, and the SDK gets 0 (on) or 2 (off). */
    override suspend fun updateTagline(enabled: Boolean) {
        // The new state comes from System UI's current value. When the tagline is off, turnOn is
        // true and the SDK gets 0; when it is on, the SDK gets 2.
        val turnOn = !contentHandler.isTaglineEnabled
        ContentQueryHelper.queryAndNotifyWithoutParams(context, PictorialProvider.taglineStateUri)
        setTaglineState(if (turnOn) 0 else 2)
    }

    override suspend fun updateDsr(enabled: Boolean) {
        if (!GlanceSdkRegistry.isInitialized()) {
            Logger.logInfo("updateDsr, GlanceSdk not initialized")
        }
    }

    /** Asks System UI to flip its swipe-left gesture. */
    override suspend fun updateSwipeLeftGesture(enabled: Boolean): Boolean {
        contentNotifier.notifyRefresh()
        return true
    }

    /**
     * Reads System UI's current gesture state directly.
     */
    override fun isSwipeLeftGestureEnabled(): Boolean = contentHandler.swipeLeftGestureState2

    override fun updateTaglineState(state: Int) = setTaglineState(state)

    override fun isTaglineEnabled(): Boolean = contentHandler.isTaglineEnabled

    override fun resetDsrState() {
        AppStoreHolder.getStore()?.sharedPreferences?.edit()?.remove(DSR_STATE)?.apply()
    }

    override fun isShowOnLockscreenEnabled(): Boolean = isLockscreenEnabled()

    override fun isGlanceEnabled(): Boolean = isPictorialEnabled()

    /**
     * Uses the same rule as refreshMobileDataSettings: -1 means mobile data updates are on.
     */
    override fun isMobileDataUpdatesEnabled(): Boolean = glanceApiService.getPreferredNetworkType() == -1

    override fun isSettingsLaunchedForFirstTime(): Boolean = hasLaunchedSettings()

    override fun getSystemUiVersion(): Int = contentHandler.systemUiVersion

    override suspend fun checkInternetConnection(): Boolean = isInternetConnected()

    override fun getLastDownloadedAtTimeEpoch(): Long = glanceApiService.getLastDownloadedAtTime()

    /** Adds the picked image as the personal wallpaper (through the wallpaper store, as a download). */
    override suspend fun setPersonalWallpaper(uri: String?): Boolean {
        // A null uri returns false and changes nothing.
        if (uri == null) return false
        // Once the download starts, the personal-wallpaper flag is set only when a store exists,
        // but true is returned either way.
        DataUtils.getEntryPoint(context).downloadImage(Uri.parse(uri), null)
        AppStoreHolder.getStore()?.setPersonalWallpaperSet(true)
        return true
    }

    override fun setPhotoRotationPopupShown() {
        AppStoreHolder.getStore()?.setPhotoRotationPopupVisible(false)
    }

    override fun setWallpaperMixEnabled(enabled: Boolean): Boolean {
        // Returns false only when no store exists; otherwise photo rotation is stored and true is
        // returned.
        val store = AppStoreHolder.getStore() ?: return false
        store.setPhotoRotationEnabled(enabled)
        return true
    }

    override suspend fun submitFeedback(feedback: String): Boolean {
        // The feedback text is sent as the opt-out event's value on Dispatchers.IO, and the method
        // always returns true.
        withContext(Dispatchers.IO) {
            AnalyticsEvents.trackOptOutFlow(context, "opt_out_feedback", feedback)
        }
        return true
    }

    override fun updateNudgeVisibility(triggerSource: String): Boolean {
        // Always returns true after showing the nudge.
        showNudge(triggerSource)
        return true
    }

    override suspend fun shouldCheckContentUpdate(): Boolean =
        GlanceSdkRegistry.isInitialized() && isInternetConnected()

    override suspend fun getLastContentUpdateTimeMillis(): Long = glanceApiService.getLastDownloadedAtTime()

    /** Asks the content SDK for a new fetch. */
    override suspend fun fetchContent(): Boolean {
        // Returns false before initialization. Otherwise it casts the content manager to
        // GlanceContentManager2 and marks content as personalized.
        if (!GlanceSdkRegistry.isInitialized()) return false
        (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).setPersonalized(true)
        return true
    }

    /** Waits until content newer than [lastUpdateTime] is downloaded (the caller bounds the wait). */
    override suspend fun checkContentUpdate(lastUpdateTime: Long): ContentUpdateResult {
        // Polls every 500 ms. delay is cancellable, so a caller's timeout ends the loop. Example:
        // with lastUpdateTime 1000, a reading of 1000 waits; a later 1500 returns Updated, which
        // is the only result this method produces.
        while (glanceApiService.getLastDownloadedAtTime() <= lastUpdateTime) {
            delay(500)
        }
        return ContentUpdateResult.Updated
    }

    override suspend fun clearPendingFlags() {
        // Both flags are cleared only when a store exists; otherwise nothing happens.
        AppStoreHolder.getStore()?.apply {
            setGlanceStatusChanged(false)
            setNudgeTriggered(false)
        }
    }

    /**
     * Holds the System UI setting name for the mobile-data switch and the preference keys for
     * onboarding and the DSR state.
     */
    companion object {
        private const val MOBILE_DATA_SWITCH = "mobile_data_pictorial_support"
        private const val ONBOARDING_COMPLETE = "glance.onboarding.complete"
        private const val DSR_STATE = "glance.dsr.state"
    }
}

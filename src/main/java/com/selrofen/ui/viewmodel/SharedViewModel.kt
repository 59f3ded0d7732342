package com.selrofen.ui.viewmodel

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.selrofen.data.DataUtils
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.helper.NetworkHelper
import com.selrofen.internet.helper.isInternetAvailable
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.util.DeviceUtil
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SharedViewModel(
    private val mApplication: Application,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(mApplication) {

    companion object

    /**
     * Returns DeviceUtils.buildEulaUrl for the stored region and the current user locale, read
     * at each call.
     */
    fun getRegionLocaleKey(): String =
        DeviceUtils.buildEulaUrl(DataUtils.getStoredRegion(), DeviceUtil.getUserLocale())

    /**
     * Returns DeviceUtils.buildPrivacyPolicyUrl for the same region and locale, read at each
     * call.
     */
    fun getRegionLocaleLabel(): String =
        DeviceUtils.buildPrivacyPolicyUrl(DataUtils.getStoredRegion(), DeviceUtil.getUserLocale())

    /**
     * The two values are joined with one newline, for example "a" and "b" become "a\nb".
     */
    fun joinWithNewline(regionLocaleKey: String, regionLocaleLabel: String) =
        "$regionLocaleKey\n$regionLocaleLabel"

    fun styleSpannable(
        spannable: Spannable,
        start: String,
        finalContentStr: String,
        color: Int,
    ) {
        // Both spans cover [start.length, finalContentStr.length). For example, with a start of
        // length 2 and a final string of length 10, characters 2..9 get the color and 0.75x size.
        // The colour span is INCLUSIVE_EXCLUSIVE, so text inserted at its start takes the colour,
        // but the size span does not grow. The end must not exceed the spannable's length.
        spannable.setSpan(
            ForegroundColorSpan(color),
            start.length,
            finalContentStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(0.75f),
            start.length,
            finalContentStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * This getter reads the lazy at access time, so declaring it above glanceApiServiceLazy is
     * fine. No method runs before construction completes.
     */
    private val glanceApiService: GlanceApiService
        get() = glanceApiServiceLazy.value

    internal fun getGlanceApiService(): GlanceApiService = glanceApiService

    val dsrState = MutableLiveData<Boolean>()

    /** Emits when the settings screen should redraw its state. */
    val refreshEvent = MutableLiveData<Boolean>()

    /**
     * The default lazy is synchronized, so callers on IO and on the viewModelScope dispatcher
     * share a single GlanceApiService.
     */
    private val glanceApiServiceLazy: Lazy<GlanceApiService> = lazy { GlanceApiService() }

    /*
        ### DSR
         */

    fun setDsrState(dsrState: Boolean) {
        viewModelScope.launch {
            glanceApiService.apply {
                if (!GlanceSdkRegistry.isInitialized()) {
                    PictorialLogger.logDebug("GlanceApiService","setDsrState, GlanceSdk not initialized")
                }
            }
        }
    }

    /*
    ### MOBILE NETWORK - MOBILE DATA
     */
    val mobileDataState = MutableLiveData<Boolean>()

    fun setMobileDataState(value: Boolean) {
        mobileDataState.postValue(value)
    }

    /*
    ### MOBILE NETWORK - CHECK FOR INTERNET CONNECTION
     */
    val internetConnected = MutableLiveData<Boolean>()

    /*
### MOBILE NETWORK - MOBILE DATA - WIFI ONLY or UPDATE ONLY ON WIFI
 */
    val mobileUpdateState = MutableLiveData<Boolean>()

    fun updateMobileUpdateStatus(isChecked: Boolean) {
        viewModelScope.launch {
            glanceApiService.apply {
                // When the SDK is not initialized, only a log line is written. The preference is
                // not stored or retried.
                if (GlanceSdkRegistry.isInitialized()) {
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).forcePreferredNetworkType()
                    (glanceApi).setPreferredNetworkType(if (isChecked) -1 else 2)
                } else {
                    PictorialLogger.logDebug("GlanceApiService","setPreferredNetworkType, GlanceSdk not initialized")
                }
            }
        }
    }

    suspend fun hasInternetConnection(context: Context): Boolean =
        isInternetAvailable() && NetworkHelper.isNetworkConnected(context)

    fun checkForInternetConnection() {
        viewModelScope.launch {
            // Because && short-circuits, isNetworkConnected is called only after
            // isInternetAvailable returns true. This coroutine runs on viewModelScope's
            // dispatcher, not on IO.
            internetConnected.postValue(
                isInternetAvailable() && NetworkHelper.isNetworkConnected(
                    mApplication.applicationContext
                )
            )
        }
    }

    /*
    ### GLANCE SETTINGS - CONTENT PREFERENCES - UNPERSONALIZED CONTENT - DOWNLOAD CONTENT
         */

    private suspend fun getLastDownloadedAtTime(): Long {
        return withContext(Dispatchers.IO) {
            glanceApiService.getLastDownloadedAtTime()
        }
    }

    private suspend fun millisToDate(dateFormat: String, lastDownloadedAtEpochTime: Long): String? {
        return withContext(Dispatchers.IO) {
            SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date(lastDownloadedAtEpochTime))
        }
    }

    suspend fun checkIfContentIsUpdated(): Boolean {
        return withContext(Dispatchers.IO) {
            val lastDownloadedAt = getLastDownloadedAtTime()
            // The timestamp is read, then read again 8 s later, and only a strictly larger second
            // value counts as updated. For example, 1000 then 1000 gives false and 1000 then 1500
            // gives true. The caller stays suspended for at least those 8 s.
            delay(8000)
            getLastDownloadedAtTime() > lastDownloadedAt
        }
    }

    fun fetchContent() {
        viewModelScope.launch(Dispatchers.IO) {
            glanceApiService.apply {
                if (GlanceSdkRegistry.isInitialized()) {
                    (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).setPersonalized(true)
                } else {
                    PictorialLogger.logDebug("GlanceApiService","fetchContent, GlanceSdk not initialized")
                }
            }
        }
    }

    suspend fun getLastDownloadedAtText(defaultText: String): String {
        val lastDownloadedAt = getLastDownloadedAtTime()
        // A zero timestamp means nothing was downloaded, so defaultText is shown. A null from the
        // formatter also falls back to defaultText.
        return if (lastDownloadedAt.toDouble() == 0.0) {
            defaultText
        } else {
            // The output has the form month/day/year, then 24-hour hours:minutes.
            millisToDate("MM/dd/yyyy HH:mm", lastDownloadedAt) ?: defaultText
        }
    }

    /*
    ### REACTIVATION NOTIFICATION PAGE
     */
    val reactivationState = savedStateHandle.getLiveData("reactivationState", false)

    suspend fun getReactivationUrl(): String {
        // Region and locale are read at call time, so later changes show up in the next call.
        return withContext(Dispatchers.IO) {
            "https://experience.content.example/discovery?utm_source=partner&region=${DataUtils.getStoredRegion()}&language=${DeviceUtil.getUserLocale()}"
        }
    }

    suspend fun getReactivationReferrer(): String {
        return withContext(Dispatchers.IO) {
            // A missing store or missing preferences gives null, which is not equal to false, so
            // that case takes the coachmark branch.
            if (AppStoreHolder.getStore()?.sharedPreferences?.getBoolean("glance.nudge.visibility.state", false) == false) {
                if (isDynamicReactivationFlowEnabled()) {
                    "pwa_reactivation_screen"
                } else {
                    "carousel_reactivation_screen"
                }
            } else {
                if (isDynamicReactivationFlowEnabled()) {
                    "pwa_coachmark_reactivation"
                } else {
                    "carousel_coachmark_reactivation"
                }
            }
        }
    }

    suspend fun isConnectedToMobileData(): Boolean {
        return withContext(Dispatchers.IO) {
            val connectivityManager = mApplication
                .applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                    as android.net.ConnectivityManager
            val networkInfo = connectivityManager.getNetworkInfo(
                android.net.ConnectivityManager.TYPE_MOBILE
            )
            // getNetworkInfo may return null when there is no mobile network. Null counts as not
            // connected.
            networkInfo?.isConnectedOrConnecting == true
        }
    }

    /*
    ### FEATURE FLAG FUNCTIONS
    These functions read feature flags (boolean flags) that control app behavior
     */

    /**
     * Check if consent flow should be enabled.
     *
     * LAYER 1: GlanceSDK Config (PRIMARY)
     * - Uses dynamic config from GlanceSDK if it was ever fetched
     * - Otherwise checks if the current region is a special region
     *
     * LAYER 2: Fallback when GlanceSDK is not initialized
     * - Queries the channel id content provider
     * - Direct static data comparison (no config fetching needed)
     */
    fun isConsentFlowEnabled(): Boolean {
        glanceApiService.let { service ->
            val context = mApplication.applicationContext

            // ========================================
            // LAYER 1: GlanceSDK Config
            // ========================================
            if (GlanceSdkRegistry.isInitialized()) {
                val currentRegion = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.current.region", null)

                // Check if config has ever been fetched (lastUpdated > 0)
                val controller = GlanceSdkRegistry.getGlanceSdk() as GlanceController
                // A configLastUpdated of 0 means the config was never fetched, so the stored flag
                // is not used and the region check decides instead.
                val hasEverFetched = controller.configStore.configLastUpdated > 0

                // Use dynamic config if ever fetched, otherwise fall back to the special region check
                val announcementFlag = if (hasEverFetched) {
                    controller.configStore.isConsentFlowEnabled
                } else DataUtils.isSpecialRegion(currentRegion)

                // Once the SDK is initialized, this result is final and the carrier code is never
                // read.
                return announcementFlag
            }

            PictorialLogger.logDebug("GlanceApiService","isConsentFlowEnabled, GlanceSdk not initialized")

            // ========================================
            // LAYER 2: Channel id fallback
            // ========================================
            // Only runs if GlanceSDK not initialized
            val contentResolver = context.contentResolver
            val uri: Uri = DeviceUtils.MOTO_CHANNEL_ID_URI
            var cursor: Cursor? = null
            // cid stays "" when the query returns no cursor or no rows, or when the column lookup
            // throws. It becomes null only when the stored value is SQL NULL. Line 282 maps that
            // null back to "".
            var cid: String? = ""

            cursor = contentResolver.query(uri, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // If the "value" column is absent, this throws, the catch below swallows it,
                    // and cid stays "".
                    val colIndex = cursor.getColumnIndexOrThrow("value")
                    if (colIndex != -1) {
                        cid = if (cursor.isNull(colIndex)) null else cursor.getString(colIndex)
                    }
                }
            } catch (e: Exception) {
                // The exception is printed, not rethrown, and the carrier check then works with
                // whatever cid held.
                e.printStackTrace()
            } finally {
                // The cursor is closed whether the read succeeds, finds no row or throws.
                cursor?.close()
            }

            // Carrier code read from the content provider, empty if missing
            val carrierCode = cid ?: ""

            // Check if carrier code is in the known carrier code set
            val carrierCodeMatches = DeviceUtils.carrierCodes.contains(carrierCode)

            // Check if the current region is a special region
            val currentRegion = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.current.region", null)
            val regionMatches = DataUtils.isSpecialRegion(currentRegion)

            // Return true if EITHER carrier code OR region matches
            // NOTE: This only runs if GlanceSDK is NOT initialized
            return carrierCodeMatches || regionMatches
        }
    }

    /**
     * Check if dynamic reactivation flow is enabled.
     * Requires an internet connection; reads the flag from the GlanceSDK config, false if the SDK is not initialized.
     */
    suspend fun isDynamicReactivationFlowEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // The internet and network checks must both pass before the config flag is read.
            // Offline, the result is false, so the referrer and landing or success events fall
            // back to their carrier/native variants.
            if (!isInternetAvailable()) return@withContext false
            val context = mApplication.applicationContext
            if (!NetworkHelper.isNetworkConnected(context)) return@withContext false

            glanceApiService.let { service ->
                if (GlanceSdkRegistry.isInitialized()) {
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.isDynamicReactivationEnabled
                } else {
                    PictorialLogger.logDebug("GlanceApiService","isDynamicReactivationEnabled, GlanceSdk not initialized")
                    // Here too, false also covers the case where the SDK is not initialized.
                    false
                }
            }
        }
    }

    /**
     * isEulaAccepted Checks whether the user has accepted the End User License Agreement.
     * Note: This function must be called from a coroutine context.
     */
    suspend fun isEulaAccepted(): Boolean {
        return withContext(Dispatchers.IO) {
            glanceApiService.let { service ->
                if (GlanceSdkRegistry.isInitialized()) {
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted
                } else {
                    PictorialLogger.logDebug("GlanceApiService","isEulaAccepted, GlanceSdk not initialized")
                    // A false result here cannot tell "not accepted" apart from "SDK not
                    // initialized".
                    false
                }
            }
        }
    }

    /**
     * is GlanceSdk initialized
     */
    suspend fun isGlanceSdkInitialized() = withContext(Dispatchers.IO) {
        glanceApiService.run { GlanceSdkRegistry.isInitialized() }
    }

    /*
    ANALYTICS EVENTS FOR REACTIVATION
     */

    fun sendNudgeSwipeEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            val store = AppStoreHolder.getStore()
            // A missing store or missing preferences gives null, which is not equal to true, so
            // that case counts as not visible.
            if(store?.sharedPreferences?.getBoolean("glance.nudge.visibility.state", false) == true) {
                // no event is reported for a visible nudge
            }
        }
    }

    fun sendReactivationCtaClickedEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_cta_clicked_native",
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationDisablePopupYesEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_disable_popup_yes",
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationDisablePopupNoEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_disable_popup_no",
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationDisableCtaClickedEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_disable_cta_clicked",
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationPageLandingEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            // The PWA label depends on isDynamicReactivationFlowEnabled, which returns false when
            // offline or when the SDK is not initialized. In those cases the landing is reported
            // as native.
            val reactivationLandingEvent = if(isDynamicReactivationFlowEnabled()) {
                "reactivation_page_landing_pwa"
            } else {
                "reactivation_page_landing_native"
            }
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = reactivationLandingEvent,
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationScreenExitedEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_screen_exited",
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationSuccessfulEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            // The same rule applies here: offline, or before SDK init, success is reported as
            // native.
            val reactivationSuccessfulEvent = if(isDynamicReactivationFlowEnabled()) {
                "reactivation_successful_pwa"
            } else {
                "reactivation_successful_native"
            }
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = reactivationSuccessfulEvent,
                source = "glance_ls"
            )
        }
    }

    fun sendReactivationDisablePopupDismissedEvent() {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents.trackReactivationNudge(
                context = mApplication.applicationContext,
                eventName = "reactivation_disable_popup_dismissed",
                source = "glance_ls"
            )
        }
    }

    /**
     * These plain fields are not kept in savedStateHandle and reset whenever the view model is
     * recreated.
     */
    /** Set when a pending consent dialog was closed by a pause; the screen shows it again on resume. */
    var consentChecked = false

    /** True while the settings EULA dialog is open. */
    var isEulaDialogShowing = false

    /** The advertising id, read again from Play services; null where unavailable. Blocks: call off the main thread. */
    fun getUpdatedGpId(): String? = DeviceUtil.getAdId(mApplication)

    /** True from the activate tap until the activation screen closes; taps in between only show a toast. */
    var isActivating = false

    fun onActivateClicked() {
        isActivating = true
        sendReactivationCtaClickedEvent()
    }

    /** Source tag the activation screen passes to its consent dialog. */
    fun activationSource(): String = ":LAUNCH_SOURCE_REACTIVATION"

    var isEulaCheckedIndividually = false
    var deviceRegion: String? = null
    val isReactivateChecked = MutableLiveData<Boolean>()
    var nudgeVisible = false

}

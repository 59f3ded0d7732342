/*
 * Gathers helpers used around the Glance SDK: reading a device id and region from system settings
 * and properties, noticing region changes, resolving Hilt-provided objects, and keeping the SDK's
 * view of the lockscreen in step with local settings. Most state lives in the shared preferences
 * of AppStoreHolder's store under fixed "glance.*" keys, and each use checks for a missing store.
 * getSystemProperty underlies the region lookups and the lazily computed systemUiType, which
 * chooses between two region paths. updateLockscreenState hands off to InitialUserUpdateWorker
 * until the SDK has fetched its config, and after that sends user fields only when a cached value
 * has changed.
 */
package com.selrofen.data

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.commons.model.LockscreenState

object DataUtils{
     fun shutdownSdk(context: Context) {
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).acceptEula()
    }


     fun getStoredRegion(): String {
        // Falls back to "IN" both when no store exists and when the key has never been written.
        return AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.current.region", null) ?: "IN"
    }


    /**
     * Returns the device's unique id, or the Android ID when none is available,
     * and stores it in the app store.
     */
     fun getDeviceId(context: Context): String? {
        // The EULA state is read here but not used.
        if (GlanceSdkRegistry.isInitialized()) {
            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted
        } else {
            context.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)
                .getBoolean("glance.eulaAccepted", false)
        }
        // 1) try the unique device id
        var deviceId: String? = DeviceUtils.getUniqueDeviceId()
        // Settings.Secure is queried only while the cached DeviceUtils.androidId is still null,
        // and a non-null result is reused by later calls.
        if (deviceId == null) {
            if (DeviceUtils.androidId == null) {
                DeviceUtils.androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            deviceId = DeviceUtils.androidId
        }

        // The id is written only when a store exists, and the return value does not depend on that
        // write.
        AppStoreHolder.getStore()?.let { store ->
            store.sharedPreferences.edit().putString("glance.app.data.device.id", deviceId).apply()
        }
        return deviceId
    }

     /**
      * Picks one of two property lookups by systemUiType and passes a raw region and a region mark
      * to CountryResolver.resolveCountry. "__" is the default for an unset property, so that
      * value, not null, reaches the resolver unless the reflective read fails.
      */
     fun getDeviceRegion(context: Context): String? {
        var region: String?
        if (systemUiType == Outcome.Failure.INSTANCE) {

            val contentResolver = context.contentResolver
            // On this path the Settings.System value "pictorial_region" does not hold the region
            // itself but the name of the system property to read it from.
            var regionProp = Settings.System.getString(
                contentResolver,
                "pictorial_region"
            )


            if (TextUtils.isEmpty(regionProp)) {
                PictorialLogger.logDebug("getDeviceRegion", "pictorial_region get null")
                // With no such setting, the property key is chosen by OS level: the oplus key on
                // Android 12 and later, the oppo key before that.
                regionProp = if (DeviceUtils.isAndroid12OrHigher()) {
                    "persist.sys.oplus.region"
                } else {
                    "persist.sys.oppo.region"
                }
            }

            //get region code
            region = if (regionProp != null) {
                getSystemProperty(regionProp, "__")
            } else {
                null
            }
            //regionmark
            val regionMark = getSystemProperty("ro.vendor.oplus.regionmark", "__")
            PictorialLogger.logDebug(
                "DataUtils",
                "regionProp:" + regionProp + ", region:" + region
            )
            return CountryResolver.resolveCountry(region, regionMark)
        } else {
            // Tries the oppo property first and the oplus one only when the first is unset. For
            // example, "__" followed by "EU" gives region "EU", which is then resolved with
            // ro.boot.regionmark rather than the vendor mark used in the other branch.
            region =
                getSystemProperty("persist.sys.oppo.region", "__")
            if (region == "__") {
                region =
                    getSystemProperty("persist.sys.oplus.region", "__")
            }
            region = CountryResolver.resolveCountry(
                region,
                getSystemProperty(
                    "ro.boot.regionmark",
                    "__"
                )
            )
            return region
        }
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties.get(key, default),
     * which is not public API. Any exception, including a failed cast of the result, is logged and
     * becomes null, so callers must handle null as well as defaultValue.
     */
    @SuppressLint("PrivateApi")
     fun getSystemProperty(key: String?, defaultValue: String?): String? {
        try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getMethod("get", String::class.java, String::class.java)
            return method.invoke(null, key, defaultValue) as String
        } catch (e: Exception) {
            PictorialLogger.logError("DataUtils", "regionProp:" + key)
            return null
        }
    }


    /**
     * The keyguard query's region check: a changed device region is stored, the SDK is re-enabled
     * at the next start and the change is reported (as PictorialDataHelper does, without the exit).
     */
    fun checkRegionChange(context: Context) {
        // Without a store, nothing is compared or written.
        val prefs = AppStoreHolder.getStore()?.sharedPreferences ?: return
        val region = getDeviceRegion(context)
        val stored = prefs.getString("glance.current.region", null)
        // A null stored region is never replaced here, so this check does nothing until some
        // region has been stored. After that, only a differing region rewrites it, sets the
        // enable-on-restart flag and calls setGlanceStatus.
        if (stored != null && stored != region) {
            prefs.edit().putString("glance.current.region", region).putBoolean("glance.enable.on.restart", true).apply()
            GlanceApiService().setGlanceStatus(context.getString(StringIds.region_change), false, context, false, null)
        }
    }

     /**
      * Looks up DataEntryPoint from the application's Hilt SingletonComponent and returns its
      * GlanceRepository binding.
      */
     fun getEntryPoint(appContext: Context): GlanceRepository {
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            DataEntryPoint::class.java
        )
        return entryPoint.getAppEntryPoint()
    }

     /**
      * Computed once per process on first access. A blank or missing ro.build.version.realmeui
      * value, or a failed read that gives null, yields Success, and any other value yields
      * Failure. getDeviceRegion takes its settings-based path only for Failure.
      */
     val systemUiType: Outcome by lazy {
        val value = DataUtils.getSystemProperty("ro.build.version.realmeui", null)
        return@lazy if (value.isNullOrBlank()) Outcome.Success.INSTANCE else Outcome.Failure.INSTANCE
    }

    interface HelperProvider {
         fun getHelper(): NudgeLsHelperHolder
    }

    /**
     * Hilt entry point for code that is not injected itself, such as this object; getEntryPoint is
     * the accessor used here.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DataEntryPoint {
         fun getAppEntryPoint(): GlanceRepository
         fun getRenderLib(): com.selrofen.data.renderlib.RenderLib
    }

     /**
      * True only when the SDK is initialized, its config timestamp is above zero and the K3
      * feature flag is on. The && chain keeps getGlanceSdk from being called before
      * initialization.
      */
     val isSdkEnabled: Boolean
        get() = GlanceSdkRegistry.isInitialized() &&
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated > 0 &&
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isFeatureK3Enabled()

     fun isTaglineEnabled(): Boolean {
        // The inner return leaves the function with the stored flag, and the elvis false applies
        // only when there is no store.
        return AppStoreHolder.getStore()?.let { store ->
            return store.sharedPreferences.getBoolean("glance.pw.tagline.enabled", false)
        } ?: false
    }


     fun logNudgeShown(context: Context, source: String) {
        AnalyticsEvents.trackReactivationNudge(context, "nudge_show_end", source)
    }



     /**
      * Derives a lockscreen state string from PictorialSettings and stored flags and pushes it to
      * the SDK. It then either schedules InitialUserUpdateWorker (when there is no config yet) or
      * sends user fields and a LockscreenState, but only when one of three cached values differs
      * from what is stored.
      */
     fun updateLockscreenState(context: Context) {
        if (!GlanceSdkRegistry.isInitialized()) {
            return
        }
        val settings = PictorialSettings(context)
        val isPlayEnabled = settings.isPlayEnabled
        val lockscreenState: String?
        if (isPlayEnabled) {
            val store = AppStoreHolder.getStore()
            if (store != null) {
                if (settings.isAutoPlayEnabled) {
                    // Order matters here: the tagline flag wins over a wallpaper, and autoplay off
                    // always gives "type2". For example, tagId "a1" with wallpaperType 2 gives
                    // "type3_a1_2", and a null tagId gives "type3__2".
                    lockscreenState = if (store.sharedPreferences.getBoolean("glance.pw.tagline.enabled", false)) {
                        "type4"
                    } else if (store.hasWallpaper == true) {
                        val wInfo = DataUtils.getEntryPoint(context).getStore()
                        "type3_" + (if (wInfo?.tagId != null) wInfo.tagId else "") + "_" + store.wallpaperType
                    } else {
                        "type1"
                    }
                } else {
                    lockscreenState = "type2"
                }
                (GlanceSdkRegistry.getGlanceSdk() as GlanceController).updateLockscreenState(lockscreenState.toString())
            } else {
                lockscreenState = null
            }
        }else{
            lockscreenState = null
        }
        val configLastUpdated = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated
        // Until the SDK has a config timestamp, all comparisons are skipped and the worker sends
        // the fields later; no cached value is updated on this path.
        if (configLastUpdated <= 0) {
            InitialUserUpdateWorker.scheduleWork(context)
        } else {
            if (GlanceSdkRegistry.isInitialized()) {
                var isUpdateNeeded = false
                val curNudge = settings.isTaglineEnabled
                val curSystem = settings.systemUiVersion.toString()
                val store = AppStoreHolder.getStore()
                val lastNudgeState =
                    if (store != null) store.sharedPreferences.getBoolean(
                        "glance.app.state.tappable.tagline", false
                    ) else false
                // Each of the three checks both flags the change and writes the new value, so a
                // later call with the same settings sends nothing. With no store, every call
                // counts as changed.
                if (store == null || lastNudgeState != curNudge) {
                    isUpdateNeeded = true
                    if (store != null) {
                        store.sharedPreferences.edit()
                            .putBoolean("glance.app.state.tappable.tagline", curNudge).apply()
                    }
                }
                val lastLsStates =
                    if (store != null) store.sharedPreferences.getString(
                        "glance.app.state.lockscreen",
                        null
                    ) else null
                if (lastLsStates != lockscreenState) {
                    isUpdateNeeded = true
                    if (store != null) {
                        store.sharedPreferences.edit()
                            .putString("glance.app.state.lockscreen", lockscreenState)
                            .apply()
                    }
                }
                val lastSys =
                    if (store != null) store.sharedPreferences.getString(
                        "glance.app.systemui.version",
                        null
                    ) else null
                // A missing stored version counts as a change, so the first call after the config
                // arrives sends fields whenever the version has never been stored.
                if (lastSys == null || lastSys != curSystem) {
                    isUpdateNeeded = true
                    if (store != null) {
                        store.sharedPreferences.edit()
                            .putString("glance.app.systemui.version", curSystem).apply()
                    }
                }
                if (isUpdateNeeded) {
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).sendUserFieldsStatuses(
                        settings.isTaglineEnabled, lockscreenState, settings.systemUiVersion.toString()
                    )
                    // Once fields have been sent here, this flag makes InitialUserUpdateWorker
                    // finish without sending them again.
                    if (store != null && !store.sharedPreferences.getBoolean("glance.app.userfields.update.triggered", false)) {
                        store.sharedPreferences.edit().putBoolean(
                            "glance.app.userfields.update.triggered", true
                        ).apply()
                    }
                    // Mirrors the string types as the numbers 1 to 4, but it is computed even when
                    // play is disabled or the store is missing, so it has a value while
                    // lockscreenState is null.
                    val stateType = if (settings.isAutoPlayEnabled) {
                        if (store?.sharedPreferences?.getBoolean("glance.pw.tagline.enabled", false) == true) {
                            4
                        } else if (store?.hasWallpaper == true) {
                            3
                        } else 1
                    } else {
                        2
                    }

                    PictorialLogger.logDebug("LockscreenState", "Updating lockscreen state to $stateType")
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).setLockscreenState(
                        LockscreenState(
                            stateType, null,
                            settings.isTaglineEnabled,
                            settings.isTaglineEnabled,
                            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).contentManager.isPreRendered,
                            settings.swipeLeftGestureState2,
                            null
                        )
                    )
                    // Returning here keeps the "unchanged" log below for calls where no cached
                    // value differed.
                    return
                }
            }
            PictorialLogger.logDebug("LockscreenState", "Lockscreen state as its unchanged")
        }
    }

     /**
      * Exact, case-sensitive match against four country codes; null or lowercase input gives
      * false.
      */
     fun isSpecialRegion(countryCode: String?): Boolean {
        return countryCode == "US" || countryCode == "BR" || countryCode == "CO" || countryCode == "MX"
    }
}

/*
 * Answers glance queries by choosing content for display and shipping it back in a Bundle.
 * getGlance takes the repository's stored wallpaper when the repository is enabled, otherwise the
 * SDK's next glance. It caches the choice in AppStoreHolder.glanceContent before returning it.
 * resetPersonalWallpaper resets the shared AppStoreHolder store, then refreshes the repository and
 * downloads an image in the background. The companion builds wallpaper content and legal-URL
 * bundles without needing an instance.
 */
package com.selrofen.data.service

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.GlanceRepository
import com.selrofen.data.SourceTypes
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.store.PreferenceStore
import com.selrofen.data.store.WallpaperInfo
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.FileUtils
import com.selrofen.utils.PictorialLogger
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime
import glance.internal.sdk.commons.Preconditions
import glance.internal.sdk.commons.util.DeviceUtil
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A service that handles glance and wallpaper queries
 *
 * When a query to get/show a glance is received, the service:
 * 1. Uses the personal wallpaper if the repository allows it
 * 2. If not, asks the glance SDK for the next glance
 */
class GlanceQueryService(private val wallpaperRepo: GlanceRepository) {

    /**
     * Lazy, so the store is looked up on first access and that result, including null, is kept
     * from then on.
     */
    val appConfigStore: PreferenceStore? by lazy {
        AppStoreHolder.getStore()
    }
    val apiService: GlanceApiService by lazy { GlanceApiService() }

    /**
     * Get a glance
     * @param context the context
     * @return a bundle containing the glance, or null on error
     */
    fun getGlance(
        context: Context
    ): Bundle? {
        // Any exception in the whole block is logged and turned into a null return, so callers
        // must treat null as failure.
        return try {
            // Launched in GlobalScope and not awaited, so the region check runs alongside the rest
            // of this method rather than before it.
            GlobalScope.launch { DataUtils.checkRegionChange(context) }

            // With the bridge on, an unaccepted EULA shuts the SDK down, and a disabled glance is
            // switched on with "ls".
            if (BridgeSdkUtils.isBridgeEnabled(context)) {
                val isEulaDone = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted()
                if (!isEulaDone) {
                    DataUtils.shutdownSdk(context)
                }

                val isGlanceEnabled = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isGlanceEnabled()
                if (!isGlanceEnabled) {
                    (GlanceSdkRegistry.getGlanceSdk() as GlanceController).enableGlance("ls")
                }
            }

            var glanceContent: GlanceContent? = null

            // Check if we're eligible for showing wallpaper
            val finalShowWallpaper = if (wallpaperRepo.isEnabled) {
                PictorialLogger.logDebug(TAG, "shouldShowWallpaper: true")
                wallpaperRepo.store
            } else {
                PictorialLogger.logDebug(TAG, "shouldShowWallpaper: false")
                null
            }

            // A non-null store from an enabled repository wins; the SDK is only asked when the
            // repository is disabled.
            if (finalShowWallpaper != null) {
                glanceContent = buildGlanceContent(context, finalShowWallpaper)
            } else {
                // Bridge calls
                val glance = (GlanceSdkRegistry.getGlanceSdk() as GlanceController).nextGlance2
                // Types 1, 2 and 5 select the wallpaper, story and sponsored fields; any other
                // type, or a null glance, yields null content.
                glanceContent = when (glance?.glanceType) {
                    1 -> glance?.glanceWallpaper
                    2 -> glance?.glanceStory
                    5 -> glance?.glanceSponsored
                    else -> null
                }
            }

            // Cache this content for downstream calls
            AppStoreHolder.glanceContent = glanceContent

            // Without content the bundle is empty rather than null, which keeps "nothing to show"
            // apart from the null returned on an exception.
            Bundle().apply {
                glanceContent?.let {
                    putSerializable("KEY_GLANCE_CONTENT", it)
                }
            }
        } catch (e: Exception) {
            Log.w(TAG,  " Exception in getNextGlance", e)
            null
        }
    }

    /**
     * Reset personal wallpaper
     *
     */
    fun resetPersonalWallpaper(context: Context) {
        // An unprovisioned device returns here with nothing reset or downloaded.
        if (DeviceUtils.isDeviceNotProvisioned(context)) return

        AppStoreHolder.getStore()?.reset()
        // The flag is set after reset() has already run, so the reset cannot undo it.
        AppStoreHolder.getStore()?.let {
            it.personalWallpaperSet = true
        }

        // refresh finishes before the download starts inside this coroutine, but updateUserFields
        // below runs without waiting for either.
        GlobalScope.launch {
            wallpaperRepo.refresh()
            val wallpaperUri = Uri.parse("content://com.android.systemui/sign_of_wallpaper")
            wallpaperRepo.downloadImage(
                wallpaperUri,
                SourceTypes.SourceConstants.PERSONAL_WALLPAPER
            )
        }
        GlanceApiService.updateUserFields(context)
    }

    companion object {
        private const val TAG: String = "GlanceQueryService"

        /**
         * Build glance content from the wallpaper
         */
        fun buildGlanceContent(context: Context, wallpaper: WallpaperInfo): GlanceContent {
            PictorialLogger.logDebug(
                TAG,
                "getWallpaper: ${wallpaper.url}, ${wallpaper.id}"
            )

            // Only the path part of the wallpaper URL is kept; scheme and host are dropped before
            // the provider URI is built.
            val uri = FileUtils.makeUriWithPermission(
                context,
                Uri.parse(wallpaper.url).path,
                "glance.data.fileProvider"
            )

            val contentId = wallpaper.id.toString()
            // Create the wallpaper object
            return GlanceContent().apply {
                GlanceContent.setId(this, contentId)
                // Type 1 is the same value getGlance maps to glanceWallpaper.
                GlanceContent.setType(1, this)
                setImageUri(uri.toString())
                setTime(RelativeTime.fromTimeInMillis(System.currentTimeMillis()))
                // Checked after setId so that a missing id fails here with a clear message.
                Preconditions.checkNotNull(this.id, "Glance id should not be null")
            }
        }

        /**
         * Return a bundle with the url to the legal documents needed
         * @param type either "eula" or "privacyPolicy"
         */
        fun getLegalUrlBundle(type: String): Bundle? {
            // Null, not an empty bundle, tells callers the SDK is not initialized yet.
            if (!GlanceSdkRegistry.isInitialized()) return null

            val region = DataUtils.getStoredRegion()

            var url: String? = null
            if ("privacyPolicy" == type) {
                url = DeviceUtils.buildPrivacyPolicyUrl(region, DeviceUtil.getUserLocale())
            } else if ("eula" == type) {
                url = DeviceUtils.buildEulaUrl(region, DeviceUtil.getUserLocale())
            }

            // A type other than the two handled ones still returns a bundle, with "url" mapped to
            // null.
            return bundleOf("url" to url)
        }
    }
}

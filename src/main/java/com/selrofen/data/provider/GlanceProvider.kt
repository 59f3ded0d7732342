/*
 * Exposes Glance SDK state and actions to other processes through ContentProvider.call, keyed by
 * the method-name constants in the companion object. Each call builds a data entry point and a
 * GlanceQueryService from the context, then branches on the method. Branches that touch the SDK
 * check GlanceSdkRegistry.isInitialized first and return null, an empty bundle or nothing when it
 * is not ready. Results go back in Bundles under fixed keys, while action branches such as
 * GLANCE_ENDED, START_BINGE and PERSONAL_WALLPAPER_SET return null. GLANCE_STARTED hands out an
 * event id that the caller passes back to GLANCE_ENDED, IS_GLANCE_ENDED and START_PEEK.
 */
package com.selrofen.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.selrofen.data.DataUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceQueryService
import com.selrofen.data.service.NotificationDispatcher
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.FileUtils
import com.selrofen.utils.PictorialLogger
import glance.content.sdk.model.GlanceContent
import glance.sdk.GlanceAnalytics
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.IntentLauncher

class GlanceProvider : ContentProvider() {
    /**
     * Returns null for an unknown method, when no context is attached, and from every action
     * branch. The arg parameter is never read.
     */
    override fun call(method: String, arg: String?, bundle: Bundle?): Bundle? {
        PictorialLogger.logDebug(
            "GlanceProvider",
            "method name = $method"
        )

        val context = context ?: return null
        // The entry point and query service are rebuilt on every call. GLANCE_STARTED also uses
        // dataSource directly.
        val dataSource = DataUtils.getEntryPoint(context)
        val queryService = GlanceQueryService(dataSource)

        return when (method) {
            // Replies with 'enabled' from the SDK controller. Returns null, not false, when the
            // SDK is not initialized.
            GET_GLANCE_STATE -> {
                if (GlanceSdkRegistry.isInitialized())
                    Bundle().apply {
                        putBoolean(
                            "enabled",
                            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isGlanceEnabled()
                        )
                    }
                else null
            }
            // networkType arrives as a string and goes through toInt. A non-numeric value throws
            // NumberFormatException out of call. A parsed value is dropped when the SDK is not
            // initialized.
            SET_PREF_NETWORK_TYPE -> {
                bundle?.getString("networkType")?.let { type ->
                    val networkType = type.toInt()
                    if (GlanceSdkRegistry.isInitialized())
                        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).setPreferredNetworkType(
                            networkType
                        )
                }
                null
            }
            // Replies with an int under 'networkType', the same key that SET_PREF_NETWORK_TYPE
            // reads as a string.
            GET_PREF_NETWORK_TYPE -> {
                if (GlanceSdkRegistry.isInitialized())
                    Bundle().apply {
                        val type =
                            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).getPreferredNetworkType()
                        putInt("networkType", type)
                    }
                else null
            }
            // Replies with 'eula' from the SDK controller, or null when the SDK is not
            // initialized.
            GET_EULA_STATE -> {
                if (GlanceSdkRegistry.isInitialized())
                    Bundle().apply {
                        putBoolean(
                            "eula",
                            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted()
                        )
                    }
                else null
            }
            SET_EULA_STATE -> {
                bundle?.getString("eula")?.let { value ->
                    context?.let {
                        value.toBoolean()
                    }
                }
                null
            }
            // The return statements here exit call itself, not just the lambda. With the SDK
            // initialized, the reply holds imageUri, or an empty imageUri if the lookup or the
            // rewrite throws. Without the SDK, an empty bundle comes back. Null is returned only
            // when glanceId is missing.
            GET_IMAGE_URI -> {
                bundle?.getString("glanceId")?.let { glanceId ->
                    context?.let {
                        PictorialLogger.logDebug("GlanceQueryService", "getImageUri called")
                        val bundle = Bundle()
                        if (GlanceSdkRegistry.isInitialized()) {
                            try {
                                val uri = GlanceSdkRegistry.getContentManager().getThumbnailUri(1, glanceId)
                                val path = uri.path ?: ""
                                // The thumbnail's file path, or an empty string when the URI has
                                // no path, is turned into a URI under the glance.data.fileProvider
                                // authority.
                                val updatedPath = FileUtils.makeUriWithPermission(context, path, "glance.data.fileProvider")
                                bundle.putString("imageUri", updatedPath.toString())
                                return bundle
                            } catch (e: Exception) {
                                PictorialLogger.logDebug("GlanceQueryService", "exception in getImageUri")
                                bundle.putString("imageUri", "")
                                return bundle
                            }
                        }
                        return bundle
                    }
                }
                null
            }
            // Not gated on SDK initialization. The timestamp comes straight from the query
            // service's apiService under KEY_LAST_UPDATE_TIME.
            GET_LAST_UPDATE_TIME -> {
                Bundle().apply {
                    putLong(
                        "KEY_LAST_UPDATE_TIME",
                        queryService.apiService.getLastDownloadedAtTime()
                    )
                }
            }
            GET_TAGLINE_STATE -> {
                if (context != null) {
                    var bundle = Bundle()
                    if (GlanceSdkRegistry.isInitialized()) {
                        // resolves the API service; the tagline state is an empty bundle
                        queryService.apiService
                        bundle = Bundle()
                    }
                    bundle
                } else {
                    null
                }
            }
            GET_TAGLINE_MARGIN -> {
                if (context == null) null else Bundle()
            }
            // True only when the app config store exists and its reactivation flag is true. A
            // missing key counts as true, and a missing store counts as false.
            IS_SWIPE_REACTIVATION_ENABLED -> {
                Bundle().apply {
                    val store = queryService.appConfigStore
                    putBoolean(
                        "KEY_SWIPE_REACTIVATION_ENABLED",
                        store != null && store.sharedPreferences.getBoolean("glance.app.reactivation.enabled", true)
                    )
                }
            }
            // Passes the bundle from getGlance through unchanged, including a null result.
            GET_NEXT_GLANCE -> {
                context?.let {
                    val bundle: Bundle? = queryService.getGlance(it)
                    bundle?.getSerializable("KEY_GLANCE_CONTENT")
                    bundle
                }
            }
            // Supported ids go to dataSource.setSource and get no analytics event. Other ids start
            // a lockscreen analytics session, and its id is kept. In both cases that id, possibly
            // null, overwrites AppStoreHolder.cachedTimestamp and the data source cache is
            // cleared. The reply leaves out eventId when the id is null, and the branch returns
            // null if glanceId is missing or the SDK is not ready.
            GLANCE_STARTED -> {
                bundle?.getString("glanceId")?.let { glanceId ->
                    if (GlanceSdkRegistry.isInitialized()) {
                        val glanceOpId: Long? = if (dataSource.isSupported(glanceId)) {
                            dataSource.setSource(glanceId)
                            null
                        } else {
                            GlanceAnalytics.startLockscreenGlance(glanceId, null)
                        }
                        AppStoreHolder.cachedTimestamp = glanceOpId
                        dataSource.clearCache()
                        Bundle().apply {
                            if (glanceOpId != null) {
                                putLong("eventId", glanceOpId)
                            }
                        }
                    } else null
                }
            }
            // eventId is the string form of the id that GLANCE_STARTED returned. Parse or end
            // failures are logged, not thrown.
            GLANCE_ENDED -> {
                bundle?.getString("eventId")?.let { eventId ->
                    if (GlanceSdkRegistry.isInitialized()) {
                        try {
                            GlanceAnalytics.endLockscreenGlance(eventId.toLong())
                        } catch (e: Exception) {
                            PictorialLogger.logError(
                                "GlanceQueryService",
                                "queryGlanceEnded: $e"
                            )
                        }
                    }
                }
                null
            }
            // Delegates the wallpaper reset to the query service and returns null.
            PERSONAL_WALLPAPER_SET -> {
                context?.let {
                    queryService.resetPersonalWallpaper(it)
                }
                null
            }
            // Boolean.parseBoolean treats anything but a case-insensitive 'true' as false,
            // including a missing value. Nothing is changed when no referrer is given.
            DISABLE_GLANCE -> {
                bundle?.let { bundle ->
                    context?.let {
                        val parseBoolean = java.lang.Boolean.parseBoolean((bundle.getString("enabled")))
                        bundle.getString("referrer")?.let {
                            queryService.apiService.setGlanceStatus(
                                it,
                                parseBoolean,
                                context,
                                false,
                                null
                            )
                        }
                    }
                }
                null
            }
            // Same as DISABLE_GLANCE: the requested state comes from the 'enabled' value, not from
            // which method name was called.
            ENABLE_GLANCE -> {
                bundle?.let { bundle ->
                    context?.let {
                        val parseBoolean = java.lang.Boolean.parseBoolean((bundle.getString("enabled")))
                        bundle.getString("referrer")?.let {
                            queryService.apiService.setGlanceStatus(
                                it,
                                parseBoolean,
                                context,
                                false,
                                null
                            )
                        }
                    }
                }
                null
            }
            // Replies with the device hash from DeviceUtils under KEY_UUID.
            GET_UUID -> {
                val bundle = Bundle()
                context?.let {
                    bundle.putString(
                        "KEY_UUID",
                        DeviceUtils.getDeviceHash(it)
                    )
                } ?: bundle.putString("KEY_UUID", "")
                bundle
            }
            KNOCK_APP -> {

                context?.let {

                }


                null
            }
            // glanceId may be null. A given eventId must be numeric, or toLong throws out of call.
            // The peek is launched only when the SDK is initialized.
            START_PEEK -> {
                bundle?.let { bundle ->
                    context.let { context ->
                        context?.let { context ->
                            val glanceId = bundle.getString("glanceId")
                            val eventId: String? = bundle.getString("eventId")
                            val eventOpId = eventId?.toLong()
                            if (GlanceSdkRegistry.isInitialized()) {
                                IntentLauncher.peek(context, glanceId, eventOpId, "ls")
                            }
                        }
                    }
                }
                null
            }
            // Opens the swipe view with the 'LockScreen' source when the SDK is initialized, and
            // returns null either way.
            START_BINGE -> {
                context?.let {  context ->
                    if (GlanceSdkRegistry.isInitialized()) {
                        IntentLauncher.openBubblesSwipe(context, "LockScreen")
                    }
                }
                null
            }
            // Both URL methods share getLegalUrlBundle, so the urlType value, not the method name,
            // chooses the URL. A missing urlType yields null.
            GET_EULA_URL -> {
                bundle?.getString("urlType")?.let { urlType ->
                    GlanceQueryService.getLegalUrlBundle(urlType)
                }
            }
            GET_PRIVACY_POLICY_URL -> {
                bundle?.getString("urlType")?.let { urlType ->
                    GlanceQueryService.getLegalUrlBundle(urlType)
                }
            }
            // Replies with UDFPS_Y set to -1 when a bundle is passed, and null without one.
            GET_TAGLINE_Y -> {
                bundle?.let { bundle ->
                    val inputY = bundle.getInt("UDFPS_Y")
                    context?.let {
                        val bundle = Bundle()
                        bundle.putInt("UDFPS_Y", -1)
                        bundle
                    }
                }
            }
            GET_NUDGE_VIEW -> {
                if (context == null) null else Bundle().apply {
                    // resolves the API service; no nudge view is served here
                    queryService.apiService
                    putParcelable("KEY_DATA", null)
                }
            }
            // Starts from ended = true. For a parsed id, the event counts as ended when the event
            // bus reports it ended or the id is no longer in activeSessions. Example: id 42 still
            // active with the bus saying not ended gives false. A non-numeric id is logged and
            // still reported as ended.
            IS_GLANCE_ENDED -> {
                bundle?.let { bundle ->
                    bundle.getString("eventId")?.let { eventId ->
                        if (GlanceSdkRegistry.isInitialized()) {
                            var isEnded = true
                            try {
                                val eventId = eventId.toLong()
                                val eventBus = GlanceAnalytics.eventBus
                                isEnded = (eventBus != null && eventBus.hasEventEnded(eventId))
                                        || !GlanceAnalytics.activeSessions.containsKey(eventId)
                            } catch (e: Exception) {
                                PictorialLogger.logError(
                                    "GlanceQueryService",
                                     "queryHasGlanceEnded: $e"
                                )
                            }
                            val bundle = Bundle()
                            bundle.putBoolean("hasGlanceEnded", isEnded)
                            bundle
                        }
                        else null
                    }
                }
            }
            // Same hand-off as in DisabledGlanceProviderV2, and the branch returns null.
            INIT_MR_FLOW -> {
                context?.let {
                    Log.d("GLANCE_NEW_DEBUG", "initiateMRFlow transferred to App")
                    NotificationDispatcher.initiateMrFlow(context)
                }
                null
            }
            // Converts the icon URL into a URI string under the glance.data.fileProvider
            // authority. Returns null when iconUrl is missing.
            GET_ICON_URI -> {
                bundle?.getString("iconUrl")?.let { iconUrl ->
                    context?.let { context ->
                        val bundle = Bundle()
                        bundle.putString(
                            "iconUrl",
                            FileUtils.fetchIconUriFromUrl(context, iconUrl, "glance.data.fileProvider")
                        )
                        bundle
                    }
                }
            }
            else -> {
                null
            }
        }

    }

    /**
     * Performs no setup here, unlike DisabledGlanceProviderV2, which initializes BridgeSdkUtils.
     */
    override fun onCreate(): Boolean {
        return false
    }

    /**
     * Cursor queries return null, while the other data methods below throw
     * UnsupportedOperationException.
     */
    override fun query(
        uri: android.net.Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        // not support
        return null
    }

    override fun getType(uri: android.net.Uri): String? {
        // not support
        throw UnsupportedOperationException()
    }

    override fun insert(uri: android.net.Uri, values: ContentValues?): android.net.Uri? {
        // not support
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: android.net.Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        // not support
        throw UnsupportedOperationException()
    }

    override fun delete(
        uri: android.net.Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        throw UnsupportedOperationException()
    }

    /**
     * Method names matched in call. Each value is the same as its constant's name.
     */
    companion object {
        const val GET_EULA_URL = "GET_EULA_URL"
        const val ENABLE_GLANCE = "ENABLE_GLANCE"
        const val GET_LAST_UPDATE_TIME = "GET_LAST_UPDATE_TIME"
        const val GET_TAGLINE_MARGIN = "GET_TAGLINE_MARGIN"
        const val GLANCE_ENDED = "GLANCE_ENDED"
        const val GET_UUID = "GET_UUID"
        const val GET_EULA_STATE = "GET_EULA_STATE"
        const val START_PEEK = "START_PEEK"
        const val PERSONAL_WALLPAPER_SET = "PERSONAL_WALLPAPER_SET"
        const val GET_PREF_NETWORK_TYPE = "GET_PREF_NETWORK_TYPE"
        const val KNOCK_APP = "KNOCK_APP"
        const val INIT_MR_FLOW = "INIT_MR_FLOW"
        const val GLANCE_STARTED = "GLANCE_STARTED"
        const val GET_TAGLINE_Y = "GET_TAGLINE_Y"
        const val GET_PRIVACY_POLICY_URL = "GET_PRIVACY_POLICY_URL"
        const val IS_GLANCE_ENDED = "IS_GLANCE_ENDED"
        const val GET_GLANCE_STATE = "GET_GLANCE_STATE"
        const val GET_NUDGE_VIEW = "GET_NUDGE_VIEW"
        const val GET_IMAGE_URI = "GET_IMAGE_URI"
        const val IS_SWIPE_REACTIVATION_ENABLED = "IS_SWIPE_REACTIVATION_ENABLED"
        const val SET_EULA_STATE = "SET_EULA_STATE"
        const val GET_NEXT_GLANCE = "GET_NEXT_GLANCE"
        const val GET_TAGLINE_STATE = "GET_TAGLINE_STATE"
        const val START_BINGE = "START_BINGE"
        const val DISABLE_GLANCE = "DISABLE_GLANCE"
        const val SET_PREF_NETWORK_TYPE = "SET_PREF_NETWORK_TYPE"
        const val GET_ICON_URI = "GET_ICON_URI"
    }
}

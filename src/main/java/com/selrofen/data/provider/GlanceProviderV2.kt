/*
 * Answers cross-process call() requests by method name and returns a Bundle or null, while query
 * returns null and insert, delete, update and getType throw. Each call reads the data entry point
 * and render library from the application context, builds a fresh GlanceQueryServiceV2 from them
 * and dispatches on the method string. GLANCE_STARTED can return an analytics event id as a long
 * under "eventId". GLANCE_ENDED reads an "eventId" string from its bundle and parses it to a long
 * to end that lockscreen glance.
 */
package com.selrofen.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.android.keyguard.glance.analytics.SystemEvent
import com.android.keyguard.glance.utils.Constants
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.service.GlanceQueryServiceV2
import com.selrofen.data.service.NotificationDispatcher
import com.selrofen.utils.PictorialLogger

import dagger.hilt.android.EntryPointAccessors

import glance.sdk.GlanceAnalytics
import glance.sdk.GlanceSdkRegistry

/**
 * Content provider that serves its data through call().
 */
internal class GlanceProviderV2 : ContentProvider() {

    override fun onCreate(): Boolean {
        // Android runs onCreate before any call() reaches the provider, so the bridge utilities
        // are set up before dispatch starts.
        context?.let { context ->
            BridgeSdkUtils.initialize(context)
        }
        return false
    }

    override fun call(method: String, arg: String?, bundle: Bundle?): Bundle? {
        // Stays null for unknown methods, for a null context, for INIT_MR_FLOW,
        // PERSONAL_WALLPAPER_SET and GLANCE_ENDED, and for GLANCE_STARTED without a glance id or
        // an initialized SDK.
        var respBundle: Bundle? = null

        PictorialLogger.logDebug("GlanceProviderV2", "method name = $method")

        context?.let { it ->
            val dataSource = DataUtils.getEntryPoint(it)
            val renderLibManager =
                EntryPointAccessors.fromApplication(it, DataUtils.DataEntryPoint::class.java).getRenderLib()
            // Built on every call, including calls such as GET_WIDGETS_COUNT that never use it.
            val provider = GlanceQueryServiceV2(dataSource, renderLibManager)
            when (method) {

                "INIT_MR_FLOW" -> {
                    Log.d("GLANCE_NEW_DEBUG", "initiateMRFlow transferred to App")
                    NotificationDispatcher.initiateMrFlow(it)
                }

                "GET_WIDGET_VIEW_V2" ->
                    respBundle =
                        if (bundle?.getString("KEY_DATA") ==
                            SystemEvent.SCREEN_ON.name
                        ) {
                            // When the caller's KEY_DATA equals the SCREEN_ON event name, no
                            // widget view is built; any other value, or a null bundle, goes to
                            // getWidgetView.
                            Constants.BUNDLE_NO_DATA
                        } else {
                            provider.getWidgetView(it)
                        }

                "GET_WIDGETS_COUNT" -> {
                    // The initial capacity is 0, and the bundle holds WIDGET_COUNT, which is 1,
                    // under KEY_DATA.
                    respBundle = Bundle(0).apply {
                        putInt("KEY_DATA", WIDGET_COUNT)
                    }
                }

                "PERSONAL_WALLPAPER_SET" ->
                    provider.onPersonalWallpaperSet(it)

                "GLANCE_STARTED" -> {
                    // With no KEY_GLANCE_ID or an uninitialized SDK, nothing runs and the response
                    // stays null.
                    bundle?.getString("KEY_GLANCE_ID")?.let { glanceId ->
                        if (GlanceSdkRegistry.isInitialized()) {
                            // A supported id becomes the data source's source and starts no
                            // analytics event; any other id starts a lockscreen glance event whose
                            // id is returned.
                            val analyticsEventId = if (dataSource.isSupported(glanceId)) {
                                dataSource.setSource(glanceId)
                                null
                            } else {
                                GlanceAnalytics.startLockscreenGlance(glanceId, null)
                            }
                            // The cache is cleared on both paths, after the source or event has
                            // been chosen.
                            dataSource.clearCache()

                            // Empty on the supported-id path, because the event id is null there;
                            // otherwise it carries the event id under "eventId".
                            respBundle = Bundle().apply {
                                analyticsEventId?.let {
                                    putLong("eventId", it)
                                }
                            }
                        }
                    }
                }

                "GLANCE_ENDED" -> {
                    bundle?.getString("eventId")?.let { eventId ->
                        if (GlanceSdkRegistry.isInitialized()) {
                            try {
                                // A non-numeric id makes toLong throw, which the catch below only
                                // logs.
                                GlanceAnalytics.endLockscreenGlance(eventId.toLong())
                            } catch (e: Exception) {
                                PictorialLogger.logError(
                                    "GlanceQueryService",
                                    "queryGlanceEnded: $e",
                                )
                            }
                        }
                    }
                }
            }
        }

        return respBundle
    }

    override fun query(
        uri: Uri,
        strings: Array<String>?,
        s: String?,
        strings1: Array<String>?,
        s1: String?,
    ): Cursor? {
        // This provider only supports requests through call().
        return null
    }

    /**
     * Insert, delete, update and getType all reject callers by throwing
     * UnsupportedOperationException.
     */
    override fun insert(
        uri: Uri,
        contentValues: ContentValues?,
    ): Uri {
        throw UnsupportedOperationException()
    }

    override fun delete(
        uri: Uri,
        s: String?,
        strings: Array<String>?,
    ): Int = throw UnsupportedOperationException()

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        s: String?,
        strings: Array<String>?,
    ): Int = throw UnsupportedOperationException()

    override fun getType(uri: Uri): String = throw UnsupportedOperationException()

    private companion object {
        // Reported to callers of GET_WIDGETS_COUNT.
        const val WIDGET_COUNT = 1
    }
}

/*
 * Answers ContentProvider.call requests while Glance is disabled. A GET_WIDGET_VIEW_V2 call
 * returns Constants.BUNDLE_NO_DATA for a screen-on event. Any other GET_WIDGET_VIEW_V2 call shows
 * the nudge and returns a LockscreenWidget parcel that carries the nudge text. INIT_MR_FLOW is
 * handed to NotificationDispatcher. Each call gets the render library from the Hilt application
 * entry point and wraps it in a new DisabledGlanceQueryServiceV2, so no state is kept between
 * calls. Cursor queries return null, and getType, insert, update and delete throw
 * UnsupportedOperationException.
 */
package com.selrofen.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.android.keyguard.glance.GlanceLockscreenWallpaper
import com.android.keyguard.glance.LockscreenWidget
import com.android.keyguard.glance.RenderLockscreenWidget
import com.android.keyguard.glance.analytics.SystemEvent
import com.android.keyguard.glance.utils.Constants
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.R
import com.selrofen.data.service.DisabledGlanceQueryServiceV2
import com.selrofen.data.service.NotificationDispatcher
import com.selrofen.utils.PictorialLogger
import dagger.hilt.android.EntryPointAccessors
import glance.internal.sdk.config.ReactivationNudgeDetails
import glance.sdk.GlanceSdkRegistry

class DisabledGlanceProviderV2 : ContentProvider() {
    /**
     * Picks a branch by method name. Of the caller's bundle, only its KEY_DATA string is read, and
     * arg is never used. Returns null for an unknown method or when the provider has no context.
     */
    override fun call(method: String, arg: String?, bundle: Bundle?): Bundle? {
        PictorialLogger.logDebug(
            "DisabledGlanceProviderV2",
            "method name = $method"
        )

        // Without a context there is no entry point and no string resource to read, so the call
        // gives up with null.
        val currContext: Context = context ?: return null
        val entryPoint = EntryPointAccessors.fromApplication(currContext, DataUtils.DataEntryPoint::class.java)
        val renderLib = entryPoint.getRenderLib()
        // A new service is built on every call, and only its apiService is used, in the nudge
        // branch below.
        val service = DisabledGlanceQueryServiceV2(renderLib)
        return when (method) {
            GET_WIDGET_VIEW_V2 -> {
                // Only a KEY_DATA equal to SCREEN_ON takes the no-data reply. Any other value, or
                // a missing bundle or key, falls through to the nudge branch.
                when (bundle?.getString("KEY_DATA")) {
                    SystemEvent.SCREEN_ON.name -> Constants.BUNDLE_NO_DATA
                    else -> {
                        Log.d(TAG, "glance is disabled, trying to show nudge")
                        // Showing the nudge is a side effect that happens before the reply is
                        // built.
                        BridgeSdkUtils.showNudge(currContext)
                        // Shadows the incoming bundle parameter, so the reply is always a new
                        // Bundle.
                        val bundle = Bundle()
                        val apiService = service.apiService
                        // The config API is read only after the SDK registry reports that it is
                        // initialized. Otherwise details stay null and the resource text below is
                        // used.
                        val details: ReactivationNudgeDetails? =
                            if (GlanceSdkRegistry.isInitialized()) {
                                apiService.getConfigApi().getGlanceNudgeDetails()
                            } else {
                                null
                            }
                        // fall back to the bundled nudge text when no details are configured
                        val text = details?.text ?: currContext.getString(R.string.ls_nudge_text)
                        // The same empty-view widget fills both widget slots of the
                        // LockscreenWidget below, with empty lists and an empty map.
                        val views: RemoteViews = renderLib.createEmptyView(currContext)
                        val widget = RenderLockscreenWidget(
                            views,
                            emptyList(),
                            emptyList(),
                            HashMap(),
                            intArrayOf(0, 0, 0, 18)
                        )
                        // The nudge text travels as the wallpaper's third argument, since the
                        // widget itself holds only an empty view.
                        val wallpaper = GlanceLockscreenWallpaper("id", "", text)
                        bundle.putParcelable(
                            "KEY_DATA",
                            LockscreenWidget(arrayListOf(""), arrayListOf(""), widget, widget, "", -1, wallpaper)
                        )
                        bundle
                    }
                }
            }
            // Hands off to NotificationDispatcher and returns null, so the caller gets no result
            // bundle.
            INIT_MR_FLOW -> {
                Log.d("GLANCE_NEW_DEBUG", "initiateMRFlow transferred to App")
                NotificationDispatcher.initiateMrFlow(currContext)
                null
            }
            else -> null
        }
    }

    /**
     * BridgeSdkUtils is initialized only when a context is attached, and the method returns false
     * in both cases.
     */
    override fun onCreate(): Boolean {
        context?.let { context ->
            BridgeSdkUtils.initialize(context)
        }
        return false
    }

    /**
     * Cursor queries return null instead of throwing, unlike the other data methods below.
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
     * Method names matched in call, plus the log tag used for the nudge message.
     */
    companion object {
        const val TAG = "Glance"
        const val GET_WIDGET_VIEW_V2 = "GET_WIDGET_VIEW_V2"
        const val INIT_MR_FLOW = "INIT_MR_FLOW"
    }
}

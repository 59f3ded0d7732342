/*
 * Serves a fixed set of content URIs that the lock screen UI reads from and writes to, turning
 * them into cursors or into background work. query answers reads with single-row MatrixCursor
 * results or with the image list from PictorialDataHelper. insert treats each write as an event
 * and mostly hands it to GlobalScope coroutines, so it returns before that work finishes. Shared
 * state lives outside the provider, in the store from AppStoreHolder, its shared preferences and
 * AppStoreHolder.cachedTimestamp, which the "show" event sets and the "show_end" event reads, so a
 * start must be recorded before its end can be reported. delete, getType and update do no work
 * beyond logging.
 */
package com.selrofen.app.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.selrofen.app.data.PictorialDataHelper
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.data.model.SystemUiFlags
import com.selrofen.app.service.NudgeServiceImpl
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.TabKeys
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import com.selrofen.utils.extensions.extractBaseId
import com.selrofen.utils.extensions.isWallpaperId
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.config.PushNudgeLsDetails
import glance.content.sdk.GlanceAnalyticsSession
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Each of query, insert and update checks the calling package first and turns away a non-null
 * package other than System UI, but each replies differently: a null cursor, the same URI, or 0
 * rows.
 */
class PictorialProvider : ContentProvider() {

    /**
     * Created on first use and shared by the nudge query and the nudge analytics events; the
     * encrypted wallpaper handler builds its own separate instance instead.
     */
    private val nudgeService by lazy { NudgeServiceImpl() }

    /**
     * No setup is done here; every dependency is reached lazily or through static holders when a
     * request arrives.
     */
    override fun onCreate(): Boolean = true

    /**
     * Routes a read by exact URI equality against the companion constants, so a URI with extra
     * path segments or query parameters matches none and gets null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        context ?: return null
        // Only System UI or calls from this process are served
        val pkg = callingPackage
        // A non-null package other than System UI gets a null cursor, the same result an unknown
        // URI gives.
        if ((pkg != "com.android.systemui" && pkg != null) || context == null) return null
        return when (uri) {
            imageListUri        -> { PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_IMAGE_LIST_URI"); context?.let { PictorialDataHelper.getImages(it) } }
            popbackAnimationUri -> { PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_POPBACK_ANIMATION_URI");null }
            // Answers with one row that has both columns set to 0, whatever the current state.
            messageViewShowUri  -> { PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_MESSAGE_VIEW_SHOW_URI"); MatrixCursor(arrayOf("entryImageId", "entryImageIdBottom")).apply { addRow(arrayOf(0, 0)) } }
            buriedPointUri      -> { PictorialLogger.logDebug("PictorialProvider", "KEYGUARD_BURIED_POINT_URI");null }
            // Returns null when the nudge service says not to show. Otherwise returns a
            // guide_content/guide_size cursor holding one row, or no rows when both play and auto
            // play are on.
            usePictorialUri     -> {
                PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_NUDGE_TIPS_URI")
                context?.let { ctx ->
                    var cursor: MatrixCursor? = null
                    if (nudgeService.shouldShow()) {
                        val settings = PictorialSettings(ctx)
                        val matrixCursor = MatrixCursor(arrayOf("guide_content", "guide_size"))
                        // Three cases: play on with auto play off uses the push nudge, play off
                        // uses the reactivation nudge, and play on with auto play on yields no
                        // nudge.
                        val nudge = if (settings.isPlayEnabled && !settings.isAutoPlayEnabled) {
                            val details = try {
                                // A missing preference becomes the text "null" through toString,
                                // which Gson reads as a JSON null; a malformed value is caught
                                // below, and either way the title falls back to the built-in
                                // string.
                                val json = AppStoreHolder.getStore()?.sharedPreferences?.getString("glance.push.nudge.ls", null)
                                Gson().fromJson(json.toString(), PushNudgeLsDetails::class.java)
                            } catch (e: IllegalStateException) {
                                PictorialLogger.logError("NudgeServiceImpl", "Exception in deserializing = ${e.message}")
                                null
                            } catch (e: JsonSyntaxException) {
                                PictorialLogger.logError("NudgeServiceImpl", "Exception in deserializing = ${e.message}")
                                null
                            }
                            val nudgeText = details?.title ?: ctx.getString(com.selrofen.ui.R.string.ls_nudge_text)
                            // Falls back to size 12 when there is no push nudge config or it has
                            // no textSize.
                            val textSize = nudgeService.getPushNudgeConfig(ctx)?.textSize ?: 12
                            Pair(nudgeText, textSize)
                        } else if (!settings.isPlayEnabled) {
                            // Marks the push nudge inactive and refreshes the reactivation nudge
                            // before its details are read, so the details come after this update.
                            nudgeService.setPushNudgeActive(false)
                            nudgeService.updateReactivationNudge(ctx)
                            val details = nudgeService.getReactivationNudgeDetails(ctx)
                            // Text priority: the reactivation text, then the click text when click
                            // nudges are enabled, else the default lock screen text.
                            val nudgeText = details?.text
                                ?: if (GlanceAppUtils.isClickNudgeEnabled(ctx)) ctx.getString(com.selrofen.R.string.ls_nudge_click_text)
                                else ctx.getString(com.selrofen.ui.R.string.ls_nudge_text)
                            // Falls back to size 14 when there are no reactivation details or they
                            // carry no size.
                            val textSize = details?.textSize ?: 14
                            Pair(nudgeText, textSize)
                        } else null
                        nudge?.let { matrixCursor.addRow(arrayOf<Any>(it.first, it.second)) }
                        cursor = matrixCursor
                    }
                    cursor
                }
            }
            // Reports one boolean popupStatus. For example, the visibility preference true (its
            // default), user-in-settings false and tagline off give true, while flipping any one
            // of the three gives false; with no store the value stays false.
            getWallpaperPopupStateUri  -> {PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_WALLPAPER_GET_POPUP_STATE_URI")
                var consentPopupEnabled = false
                // runBlocking makes the calling binder thread wait while the preferences are read
                // on the IO dispatcher, so the cursor carries the read value rather than the
                // initial false.
                runBlocking {
                    AppStoreHolder.getStore()?.apply {
                        PictorialLogger.logDebug("PictorialProvider", "QUERY KEYGUARD_WALLPAPER_GET_POPUP_STATE_URI" +
                                "shouldShowPhotoRotationPopup = ${sharedPreferences.getBoolean("glance.photo.rotation.popup.visibility.state", true)}" +
                                ", isUserCurrentlyInSettings = ${sharedPreferences.getBoolean("glance.user.in.settings", false)}")
                        consentPopupEnabled = withContext(Dispatchers.IO) {
                            sharedPreferences.getBoolean("glance.photo.rotation.popup.visibility.state", true)
                                    && !sharedPreferences.getBoolean("glance.user.in.settings", false)
                                    && !DataUtils.isTaglineEnabled()
                        }
                    }
                }
                PictorialLogger.logDebug("PictorialProvider", "KEYGUARD_WALLPAPER_GET_POPUP_STATE_URI value = $consentPopupEnabled")
                // When the tagline is on, a type conversion check is started in the background; it
                // does not change the value returned by this query.
                if (DataUtils.isTaglineEnabled()) {
                    GlobalScope.launch {
                        context?.apply { GlanceAppUtils.checkTypeConversion(this) }
                    }
                }

                if (context != null) MatrixCursor(arrayOf("popupStatus")).apply {
                    addRow(arrayOf(consentPopupEnabled))
                } else null
            }
            else -> null
        }
    }

    /**
     * Treats each write as an event: the URI picks the handler and the content values carry its
     * parameters. Every path past the context check returns the input URI, so a caller can't tell
     * a handled event from a rejected or ignored one.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        context ?: return null
        val pkg = callingPackage
        // A rejected caller gets its URI back, the same reply as a handled event.
        if (pkg != "com.android.systemui" && pkg != null) return uri
        val ctx = context ?: return uri
        when (uri) {
            buriedPointUri -> {
                PictorialLogger.logDebug("PictorialProvider", "INSERT KEYGUARD_BURIED_POINT_URI")
                PictorialLogger.logDebug("PictorialProvider", "Content Values: $values")
                val eventName = values?.getAsString("eventname")
                // With no values or no eventname key the event is ignored, and so are names other
                // than the three below.
                if (values != null && eventName != null) {
                    when (eventName) {
                        "poweroff" -> {
                            // Runs on the calling thread, unlike the other events here, which go
                            // to coroutines.
                            GlanceAppUtils.scheduleDeferredInit(ctx)
                        }
                        "show" -> {
                            // Records the start of a lock screen view in the background; the start
                            // time kept here is what the later show_end event reports against.
                            GlobalScope.launch {
                                // Skip when the SDK is not initialized
                                if (!GlanceSdkRegistry.isInitialized()) {
                                    return@launch
                                }
                                val imageId = values.getAsString("imageId") ?: return@launch
                                // Wallpaper IDs are reduced with extractBaseId before being passed
                                // to the SDK; other IDs go through unchanged.
                                val sdkIdentifiedImageId = if (imageId.isWallpaperId()) imageId.extractBaseId() else imageId
                                val openedEntryId = if (imageId.isWallpaperId()) {
                                    // For a wallpaper ID, the entry id is the text after the last
                                    // "__", or the whole ID when it has none; for example
                                    // "a__b__gallery" gives "gallery". Any other ID gets null.
                                    if (imageId.isBlank()) imageId else imageId.substringAfterLast("__", imageId)
                                } else null
                                val entryPoint = DataUtils.getEntryPoint(ctx)
                                // A start is reported only for wallpaper IDs or when the entry
                                // point doesn't support the entry id. Otherwise cachedStartTime is
                                // null and overwrites any earlier timestamp, so a following
                                // show_end reports nothing.
                                val cachedStartTime = when {
                                    imageId.isWallpaperId() || !entryPoint.isSupported(openedEntryId) ->
                                        GlanceSdkRegistry.getEventBus()?.lockscreenGlanceStarted(sdkIdentifiedImageId, "PEEK", false, "{}")
                                    else -> null
                                }
                                AppStoreHolder.cachedTimestamp = cachedStartTime
                                // The face unlock event is tracked only when face_unlock is 1 and
                                // face_unlock_stay_on is 0; a missing key reads as null and fails
                                // the check.
                                if (values.getAsInteger("face_unlock") == 1 && values.getAsInteger("face_unlock_stay_on") == 0)
                                    (GlanceSdkRegistry.getContentSession() as SdkAnalyticsLogger).createSession(GlanceAnalyticsSession.Mode.DEFAULT)
                                        .trackEvent("faceUnlockTransitionToHomescreen", sdkIdentifiedImageId, null)
                                // The entry point takes this entry as its source only when it
                                // supports it; its cache is cleared in every case that reaches
                                // this point.
                                if (openedEntryId != null && entryPoint.isSupported(openedEntryId))
                                    entryPoint.setSource(openedEntryId)
                                entryPoint.clearCache()
                            }
                            return uri
                        }
                        "show_end" -> {
                            GlobalScope.launch {
                                // Skip when the SDK is not initialized
                                if (!GlanceSdkRegistry.isInitialized()) {
                                    return@launch
                                }
                                // Only types 6 and 1 end the view, using the timestamp cached by
                                // the show event; nothing is sent when that timestamp is null.
                                when (values.getAsInteger("type")) {
                                    6, 1 -> {
                                        AppStoreHolder.cachedTimestamp?.apply {
                                            GlanceSdkRegistry.getEventBus()?.lockscreenGlanceEnded(this, (GlanceSdkRegistry.getGlanceSdk() as GlanceController).glanceNetworkType)
                                        }
                                    }
                                }
                            }
                                return uri
                        }
                    }
                }
            }
            // Saves the three status flags as serialized SystemUiFlags in the store and then sends
            // analytics. Both steps run in a coroutine and are skipped when values is null.
            systemFlagsUri -> {
                PictorialLogger.logDebug("PictorialProvider", "INSERT KEYGUARD_SYSTEM_FLAGS_URI")
                PictorialLogger.logDebug("PictorialProvider", "Content Values: $values")
                GlobalScope.launch {
                    if (values != null) {
                        AppStoreHolder.getStore()?.saveUiFlags(
                            JsonSerializer.serialize(SystemUiFlags(
                                values.getAsBoolean("lehua_status"),
                                values.getAsBoolean("glance_status"),
                                values.getAsBoolean("wallpaper_status")), true)
                        )
                        context?.apply { GlanceAppUtils.sendSystemUiFlagsAnalytics(this) }
                    }
                }
            }
            nudgeAnalyticsUri -> {
                PictorialLogger.logDebug("PictorialProvider", "INSERT KEYGUARD_NUDGE_ANALYTICS_URI")
                PictorialLogger.logDebug("PictorialProvider", "Content Values: $values")
                // Settings are read before the coroutine starts, so the event source and the swipe
                // branch use the play state at the time of the request.
                val settings = PictorialSettings(ctx)
                val notifier = PictorialNotifier(ctx)
                val eventSource = if (settings.isPlayEnabled) "wallpaper_ls" else "glance_ls"
                GlobalScope.launch {
                    // Start and end toggle the store's nudge visibility flag. A swipe is always
                    // tracked but triggers the nudge, cancels it and hides it only when play is
                    // on.
                    when (values?.getAsString("eventname")) {
                        "nudge_show_start" -> {
                            PictorialLogger.logDebug("PictorialProvider", "event_name = nudge_show_start")
                            AppStoreHolder.getStore()?.setNudgeVisible(true)
                            AnalyticsEvents.trackReactivationNudge(ctx, "nudge_show_start", eventSource)
                        }
                        "nudge_show_end" -> {
                            PictorialLogger.logDebug("PictorialProvider", "event_name = nudge_show_end")
                            AppStoreHolder.getStore()?.setNudgeVisible(false)
                            DataUtils.logNudgeShown(ctx, eventSource)
                        }
                        "nudge_swipe" -> {
                            PictorialLogger.logDebug("PictorialProvider", "event_name = nudge_swipe")
                            AnalyticsEvents.trackReactivationNudge(ctx, "nudge_swipe", eventSource)
                            if (settings.isPlayEnabled) {
                                notifier.triggerNudge("ui")
                                nudgeService.cancelNudge(ctx)
                                AppStoreHolder.getStore()?.setNudgeVisible(false)
                            }
                        }
                    }
                }
            }
            // A missing popupStatus saves true. The type conversion check runs one second after
            // the flag is saved.
            setWallpaperPopupStateUri -> {
                PictorialLogger.logDebug("PictorialProvider", "INSERT KEYGUARD_WALLPAPER_POPUP_STATE_URI")
                PictorialLogger.logDebug("PictorialProvider", "KEYGUARD_WALLPAPER_POPUP_STATE_URI Content Values: $values")
                GlobalScope.launch(Dispatchers.IO) {
                    AppStoreHolder.getStore()?.setPhotoRotationPopupVisible(values?.getAsBoolean("popupStatus") ?: true)

                    context?.apply {
                        delay(1000)
                        GlanceAppUtils.checkTypeConversion(this)
                    }
                }
            }
            // Acts only when the encryptedWallpaperUri value is present. It saves that value as
            // the gallery tab setting, marks the store initialized and switches on whichever play
            // settings are off. updateUserFields runs only after the IO block completes.
            encryptedWallpaperUri -> {
                PictorialLogger.logDebug("PictorialProvider", "INSERT KEYGUARD_ENCRYPTED_WALLPAPER_URI")
                PictorialLogger.logDebug("PictorialProvider", "KEYGUARD_ENCRYPTED_WALLPAPER_URI Content Values: $values")
                GlobalScope.launch {
                    val entryPoint = DataUtils.getEntryPoint(ctx)
                    values?.getAsString("encryptedWallpaperUri")?.apply {
                        val glanceApiService = GlanceApiService()
                        val nudgeService = NudgeServiceImpl()
                        // The entry point is refreshed before the new setting is saved.
                        withContext(Dispatchers.IO) {
                            entryPoint.refresh()
                            entryPoint.saveSetting(this@apply, TabKeys.TabValues.GALLERY)
                            AppStoreHolder.getStore()?.setInitialized(true)
                            val pictorialSettings = PictorialSettings(ctx)
                            val notifier = PictorialNotifier(ctx)
                            // Settings are read after the save above; each notifier call fires
                            // only when its own setting is currently off.
                            if (!pictorialSettings.isPlayEnabled) {
                                notifier.setEnablePlay(1)
                            }
                            if (!pictorialSettings.isAutoPlayEnabled) {
                                notifier.notifyUpdate()
                            }
                            if(!pictorialSettings.swipeLeftGestureState2){
                                notifier.notifyRefresh()
                            }
                            // When the SDK is ready and the status is off, the status is switched
                            // on with "WallpaperMix" as the source, then the nudge worker is
                            // scheduled and any shown nudge is cancelled.
                            if (GlanceSdkRegistry.isInitialized()) {
                                val currentStatus = glanceApiService.getCurrentGlanceStatus(ctx)
                                if (!currentStatus) {
                                    glanceApiService.setGlanceStatus("WallpaperMix", true, ctx, false, null)
                                    nudgeService.scheduleNudgeWorker(ctx)
                                    nudgeService.cancelNudge(ctx)
                                }
                            }
                        }
                        GlanceApiService.updateUserFields(ctx)
                    }
                }
            }
        }
        return uri
    }

    /**
     * Nothing is deleted; every URI gets 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Only logs the three URIs it recognises; it reports 0 rows updated whether the caller is
     * accepted or not.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        if (context == null) return 0
        val pkg = callingPackage
        if (pkg != "com.android.systemui" && pkg != null) return 0
        if (context == null) return 0
        when (uri) {
            messageViewShowUri      -> { PictorialLogger.logDebug("PictorialProvider", "UPDATE KEYGUARD_MESSAGE_VIEW_SHOW_URI") }
            backFingerUnlockUri     -> { PictorialLogger.logDebug("PictorialProvider", "UPDATE KEYGUARD_BACK_FINGER_UNLOCK_URI") }
            notifyFinishUri         -> { PictorialLogger.logDebug("PictorialProvider", "UPDATE KEYGUARD_NOTIFY_FINISH_URI") }
        }
        return 0
    }

    /**
     * All URIs share one authority and differ only in the last path segment; query and insert
     * match them by equality, so these exact values are what callers must send.
     */
    companion object {
        val imageListUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_image_list")
        val messageViewShowUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_message_view_show")
        val popbackAnimationUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_popback_animation_show")
        val unlockNotificationUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_unlock_notification")
        val buriedPointUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_buried_point")
        val notifyFinishUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_notify_finish")
        val backFingerUnlockUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_back_finger_unlock")
        val usePictorialUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_use_pictorial")
        val nudgeAnalyticsUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_app_nudge_analytics_uri")

        /**
         * The path is chosen once, when the companion object initializes, from the platform
         * version check; autoPlayUri below is chosen the same way.
         */
        val enablePlayUri: Uri = Uri.parse(if (DeviceUtils.isAndroid12OrHigher()) "content://com.selrofen.internet.data.provider/keyguard_oplus_pictorial_enable_play_uri" else "content://com.selrofen.internet.data.provider/keyguard_oppo_pictorial_enable_play_uri")
        val mobileDataSwitchUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_pictorial_mobile_data_switch_uri")
        val autoPlayUri: Uri = Uri.parse(if (DeviceUtils.isAndroid12OrHigher()) "content://com.selrofen.internet.data.provider/keyguard_oplus_pictorial_auto_play_uri" else "content://com.selrofen.internet.data.provider/keyguard_oppo_pictorial_auto_play_uri")
        val appDataClearUrl: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_app_data_clear_uri")
        val systemFlagsUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_app_system_flags_uri")
        val taglineStateUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_tagline_state_uri")
        val setWallpaperPopupStateUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_set_wallpaper_popup_state_uri")
        val getWallpaperPopupStateUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_get_wallpaper_popup_state_uri")
        val encryptedWallpaperUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_encrypted_wallpaper_uri")
        val swipeLeftGestureUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_swipe_left_gesture_uri")
        val photoRotationStateUri: Uri = Uri.parse("content://com.selrofen.internet.data.provider/keyguard_photo_rotation_state_uri")
    }
}

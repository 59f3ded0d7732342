/*
 * Serves a content provider that the lock-screen host, meaning the system UI package or a caller
 * with no known package, reads for the current wallpaper card and writes view events to. query
 * builds a MatrixCursor from the analytics SDK's current glance, or from the cards cached in
 * PeekCache, and grants read access to the image file to a fixed set of packages. Before that it
 * compares a region system property with the stored one, and when they differ it ends the process.
 * insert turns "show" and "show_end" events into PeekSession start and stop calls, all run on one
 * dedicated thread. update only logs, and delete and getType do nothing.
 */
package com.selrofen.internet.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.core.content.FileProvider
import com.selrofen.internet.R
import com.selrofen.internet.data.ContentDataHandler
import com.selrofen.internet.data.PictorialDataHelper
import com.selrofen.internet.service.GlanceApiService
import com.selrofen.internet.service.NudgeService
import com.selrofen.internet.utils.AppUtils
import glance.content.sdk.model.GlanceContent
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import pictorial.cache.PeekCache
import pictorial.model.peek.PeekCard
import pictorial.util.DebugLog
import sdk.content.analytics.PeekSession
import sdk.core.Analytics

class PictorialProvider : ContentProvider() {
    /**
     * The URIs share one authority and differ only in the last path segment. query, insert and
     * update match an incoming uri against these values with when, so a caller must send exactly
     * one of these forms or it falls through to the default branch.
     */
    companion object {

        @JvmField
        val imageListUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_image_list"
        )

        @JvmField
        val messageViewShowUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_message_view_show"
        )
        @JvmField
        val popbackAnimationShowUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_popback_animation_show"
        )

        @JvmField
        val unlockNotificationUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_unlock_notification"
        )

        @JvmField
        val buriedPointUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_buried_point"
        )

        @JvmField
        val notifyFinishUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_notify_finish"
        )
        @JvmField
        val backFingerUnlockUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_back_finger_unlock"
        )
        @JvmField
        val usePictorialUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_use_pictorial"
        )
        @JvmField
        val oppoPictorialEnablePlayUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/keyguard_oppo_pictorial_enable_play_uri"
        )
        @JvmField
        val pictorialMobileDataSwitchUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/" +
                "keyguard_pictorial_mobile_data_switch_uri"
        )
        @JvmField
        val oppoPictorialAutoPlayUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/" +
                "keyguard_oppo_pictorial_auto_play_uri"
        )

        /**
         * query notifies observers of this URI just before ending the process on a region change;
         * none of the branches below handles it.
         */
        @JvmField
        val appDataClearUri: Uri = Uri.parse(
            "content://com.selrofen.internet.data.provider/" +
                "keyguard_app_data_clear_uri"
        )
    }
    /**
     * Holds the analytics session for the image now on screen. It is read and replaced only inside
     * coroutines launched on playerDispatcher, so stop and start calls from successive events run
     * one at a time, in arrival order.
     */
    private var player: PeekSession? = null
    /**
     * Uses a single-thread executor, created on first use, so that session work from "show" and
     * "show_end" events never overlaps.
     */
    private val playerDispatcher by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }
    private val nudgeService: NudgeService by lazy { NudgeService() }
    /**
     * Does no setup here; the data helpers are looked up lazily on each call.
     */
    override fun onCreate(): Boolean = true

    /**
     * Returns true for the system UI package, and also when the framework reports no calling
     * package.
     */
    private fun isSystemUi(callingPackage: String?): Boolean {
        return callingPackage == "com.android.systemui" || callingPackage == null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Without a context every branch returns null.
        context ?: return null
        if (isSystemUi(callingPackage) && context != null) {
            return when (uri) {
                imageListUri -> {
                    // Strips spaces from selection before matching it. For example, "isLightFetch
                    // = ?" with args ["1"] gives true, with args ["0"] gives false, and with null
                    // args gives null because let is skipped. The value is only logged below.
                    val isLightFetch = when (selection?.replace(" ".toRegex(), "")) {
                        "isLightFetch=?" ->
                            selectionArgs?.let { args ->
                                args.isNotEmpty() && "1" == args[0]
                            }
                        "isLightFetch=1" -> true
                        else -> false
                    }
                    DebugLog.d("Query from systemUi, isLightFetch is: $isLightFetch")
                    // If the helper singleton is not available yet, the caller gets null rather
                    // than an empty cursor.
                    val dataHelper: PictorialDataHelper = PictorialDataHelper.getInstance() ?: return null
                    // Column order is positional and must stay in step with the array passed to
                    // addRow further down.
                    val columnNames =
                        arrayOf(
                            "imageId",
                            "groupId",
                            "groupType",
                            "fileUri",
                            "filePath",
                            "copyrightDesc",
                            "clickText",
                            "webUrl",
                            "instantApp",
                            "deepLink",
                            "title",
                            "content",
                            "titleSize",
                            "titleColor",
                            "contentSize",
                            "contentColor",
                            "viewButtonBackground",
                            "viewButtonPressedId",
                            "viewButtonSize",
                            "viewButtonColor",
                            "viewButtonMarginLeft",
                            "contentType",
                            "uuid",
                            "lastUpdateTime"
                        )
                    // The second argument is only the initial row capacity, not a limit.
                    val cursor = MatrixCursor(columnNames, columnNames.size)

                    // this part is for region change check
                    try {
                        // SystemProperties is reached by reflection, and the second argument is
                        // the fallback returned when the property is unset.
                        val getMethod = Class.forName("android.os.SystemProperties")
                            .getMethod("get", String::class.java, String::class.java)
                        val region = getMethod.invoke(null, "persist.sys.oppo.region", "__") as String
                        val storedRegion = PictorialDataHelper.getInstance()?.preferences?.prefs
                            ?.getString("glance.current.region", null)
                        // When no region has been stored yet, the check is skipped. The comparison
                        // is case-sensitive, so with stored "A" and property "a" the branch runs,
                        // stores "a", sets the restart flag, disables the feature, notifies
                        // observers and exits.
                        if (storedRegion != null &&
                            !PictorialDataHelper.getInstance()?.preferences?.prefs
                                ?.getString("glance.current.region", null).equals(region, false)
                        ) {
                            PictorialDataHelper.getInstance()?.preferences?.prefs
                                ?.edit()?.putString("glance.current.region", region)?.apply()
                            PictorialDataHelper.getInstance()?.preferences?.prefs
                                ?.edit()?.putBoolean("glance.enable.on.restart", true)?.apply()
                            // Turns the feature off and passes a string resource as the reason.
                            dataHelper.apiService.setGlanceEnabled(
                                dataHelper.appContext.getString(R.string.region_change),
                                false
                            )
                            try {
                                // A failure to notify is printed and does not stop the exit that
                                // follows.
                                dataHelper.appContext.contentResolver.notifyChange(appDataClearUri, null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The process ends here, so this query never reaches the cursor code
                            // for the caller.
                            exitProcess(0)
                        }
                    } catch (e: InvocationTargetException) {
                        DebugLog.d("Exception ${e.printStackTrace()}")
                    }

                    val helper = PictorialDataHelper.getInstance()
                    if (helper != null) {
                        val appContext = helper.appContext
                        // The current glance is used only when the SDK is initialized and reports
                        // one. Otherwise the cached cards are returned unchanged, which may be
                        // null or empty.
                        val imageCardList = if (Analytics.isInitialized()) {
                            val glance = Analytics.api().getCurrentGlance()
                            if (glance != null) {
                                val content: GlanceContent? = when (glance.glanceType) {
                                    // Only glance types 1, 2 and 5 supply content. For any other
                                    // type a card is still built, with every content-derived field
                                    // null.
                                    1, 2, 5 -> glance.glanceContent
                                    else -> null
                                }
                                val isVideo = glance.glanceType == 5
                                val card = PeekCard()
                                // With no content id, an empty id is requested. When the returned
                                // URI has no path, path becomes "".
                                val path = Analytics.contentApi()
                                    .getAssetUri(content?.id ?: "", 1)
                                    .path ?: ""
                                val packages = listOf(
                                    "com.android.keyguard",
                                    "com.coloros.alarmclock",
                                    "com.coloros.speechassist",
                                    "com.android.systemui"
                                )
                                // Share the background image file with the keyguard packages
                                val imageUri: Uri? = try {
                                    // The authority string must match the FileProvider declared
                                    // for this app. A file outside its configured roots throws
                                    // IllegalArgumentException, in which case imageUri stays null
                                    // and no package gets a grant.
                                    FileProvider.getUriForFile(
                                        appContext,
                                        "com.selrofen.internet.data.provider.FileProvider",
                                        File(path)
                                    )
                                } catch (e: IllegalArgumentException) {
                                    DebugLog.d("[makeUriWithPermission] error = $e")
                                    null
                                }
                                if (imageUri != null) {
                                    // Each listed package gets read access, and the grant is
                                    // marked persistable.
                                    for (pkg in packages) {
                                        appContext.grantUriPermission(
                                            pkg,
                                            imageUri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        )
                                    }
                                }
                                // Builds the text shown under the card. A video appends a string
                                // resource after a space, and otherwise the glance context text is
                                // appended when present. For example, source "News" with text
                                // "Today" becomes "News Today".
                                var source = content?.source
                                if (isVideo) {
                                    source = "$source ${appContext.getString(2132017412)}"
                                } else if (content?.peekData?.glanceContext?.text?.text != null) {
                                    source = source + " ${content?.peekData?.glanceContext?.text?.text}"
                                }
                                // The id, title and text come from the content. The styling fields
                                // below are fixed values, and link fields are empty or null.
                                card.id = content?.id
                                card.ctaText = content?.peekData?.ctaText
                                card.imageUri = imageUri
                                card.path = path
                                card.sourceName = content?.peekData?.sourceName
                                card.sourceText = source
                                card.title = content?.peekData?.title
                                card.webUrl = ""
                                card.instantApp = ""
                                card.deepLink = null
                                card.titleSize = 14
                                card.titleColor = "#ff0000"
                                card.contentSize = 18
                                card.contentColor = "#ff00ff"
                                card.viewButtonBackground = -1
                                card.viewButtonPressedId = -1
                                card.viewButtonSize = 14
                                card.viewButtonColor = "#ffffff"
                                card.viewButtonMarginLeft = 45
                                // Maps the peek type to a content type code for non-video content:
                                // 1 gives 0, 2, 4 and 6 give 1, 7 and 5 give 2, and null or any
                                // other value gives 0. A video is always 2.
                                card.contentType = if (!isVideo) {
                                    when (content?.peek?.type) {
                                        1 -> 0
                                        2, 4, 6 -> 1
                                        7, 5 -> 2
                                        else -> 0
                                    }
                                } else {
                                    2
                                }
                                card.uuid = AppUtils.getUuid(appContext)
                                card.lastUpdateTime = GlanceApiService().getLastUpdateTime()
                                // Replaces the whole cache with this single card. If
                                // PeekCache.cards is null, nothing is stored and the cursor below
                                // stays empty.
                                PeekCache.cards?.clear()
                                PeekCache.cards?.add(card)
                                PeekCache.cards
                            } else {
                                PeekCache.cards
                            }
                        } else {
                            PeekCache.cards
                        }

                        imageCardList?.forEach() {
                            cursor.addRow(
                                arrayOf(
                                    it.id,
                                    null,
                                    it.type,
                                    it.imageUri,
                                    it.path,
                                    it.sourceName,
                                    it.ctaText,
                                    it.webUrl,
                                    it.instantApp,
                                    it.deepLink,
                                    it.sourceText,
                                    it.title,
                                    it.titleSize,
                                    it.titleColor,
                                    it.contentSize,
                                    it.contentColor,
                                    it.viewButtonBackground,
                                    it.viewButtonPressedId,
                                    it.viewButtonSize,
                                    it.viewButtonColor,
                                    it.viewButtonMarginLeft,
                                    it.contentType,
                                    it.uuid,
                                    it.lastUpdateTime
                                )
                            )
                        }
                    }
                    // Returned even when no rows were added, so the caller gets an empty cursor
                    // rather than null in that case.
                    cursor
                }

                // Only logged; the caller receives null.
                messageViewShowUri -> {
                    DebugLog.d("Query message view show")
                    null
                }

                // Only logged; no cursor is returned.
                popbackAnimationShowUri -> {
                    DebugLog.d("Query pop back animation show")
                    null
                }

                messageViewShowUri -> {
                    val entryImageIdTop = "entryImageId"
                    val entryImageIdBottom = "entryImageIdBottom"
                    val columnNames = arrayOf(entryImageIdTop, entryImageIdBottom)
                    val matrixCursor = MatrixCursor(columnNames)
                    matrixCursor.addRow(arrayOf(0, 0))
                    matrixCursor
                }

                // Events for this URI arrive through insert; a query only logs and returns null.
                buriedPointUri -> {
                    DebugLog.d("buriedPointUri ")
                    null
                }

                // Returns a one-row nudge cursor only when the feature is disabled, the SDK is
                // initialized and the stored trigger source equals "worker". Every other path
                // returns null.
                usePictorialUri -> {
                    DebugLog.d("usePictorialUri ")
                    context?.let {
                        val isEnabled = ContentDataHandler(it).getIsPictorialEnabled()
                        if (!isEnabled) {
                            val service = nudgeService
                            val nudgeContext = context
                            GlanceApiService()
                            service.getPreferences()?.prefs?.getString("glance.nudge.trigger.source", null)
                            val triggered = if (Analytics.isInitialized()) {
                                service.getPreferences()?.prefs
                                    ?.getString("glance.nudge.trigger.source", null) == "worker"
                            } else {
                                false
                            }
                            // Clears the triggered flag and records the nudge as shown before the
                            // nudge text is handed back. A later query therefore gets the nudge
                            // again only if the stored trigger source is still "worker".
                            if (triggered) {
                                service.setNudgeTriggered(false)
                                service.onNudgeShown(nudgeContext)
                            }
                            if (triggered) {
                                val columnNames = arrayOf(
                                    "guide_content",
                                    "guide_size"
                                )
                                val cursor = MatrixCursor(columnNames)
                                // Supplies the localized nudge text with a fixed size of 14.
                                cursor.addRow(
                                    arrayOf(
                                        it.getString(R.string.ls_nudge_text),
                                        14
                                    )
                                )
                                // Returns from query itself, not just from the let block, so the
                                // trailing null is skipped.
                                return cursor
                            }
                        }
                    }
                    null
                }
                else -> null
            }
        }
        // Reached only by callers that fail the isSystemUi check.
        return null
    }

    /**
     * Reports no MIME type for any URI.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Records view events for the lock-screen host. The work is launched asynchronously, and the
     * given uri is returned whatever happens, so the caller cannot tell whether an event was
     * handled.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        context ?: return null
        if (isSystemUi(callingPackage) && context != null) {
            when (uri) {
                buriedPointUri -> {
                    DebugLog.d("Content Values: $values")
                    // Only the event names "show" and "show_end" do anything; a missing or other
                    // name is ignored after logging.
                    values?.getAsString("eventname")?.let { eventName ->
                        when (eventName) {
                            "show" -> GlobalScope.launch(playerDispatcher) {
                                // Nothing is tracked until the SDK is initialized, and the event
                                // is then dropped rather than queued.
                                if (Analytics.isInitialized()) {
                                    run {
                                        val imageId = values.getAsString("imageId")
                                        // Records a view for the image id, with an empty id when
                                        // none was sent.
                                        Analytics.contentAnalytics().peekAnalytics().trackView(
                                            imageId ?: "",
                                            "PEEK"
                                        )
                                        // Stops any previous session before opening a new one, so
                                        // at most one session stays open at a time.
                                        player?.stop()
                                        player = Analytics.contentAnalytics().peekAnalytics().startSession(
                                            imageId ?: "",
                                            0
                                        )
                                        // Both keys must be present. For example, face_unlock 1
                                        // with face_unlock_stay_on 0 logs the transition event,
                                        // while a missing face_unlock_stay_on gives null and logs
                                        // nothing.
                                        val faceUnlock = values.getAsInteger("face_unlock")
                                        if (faceUnlock == 1) {
                                            val faceUnlockStayOn =
                                                values.getAsInteger("face_unlock_stay_on")
                                            if (faceUnlockStayOn == 0) {
                                                Analytics.contentAnalytics().peekAnalytics().logEvent(
                                                    imageId,
                                                    "faceUnlockTransitionToHomescreen",
                                                    null
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            "show_end" -> GlobalScope.launch(playerDispatcher) {
                                // Closes and forgets the session on the same thread that opened
                                // it, so a "show" that arrived earlier is handled first.
                                if (Analytics.isInitialized()) {
                                    player?.stop()
                                    player = null
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the input uri unchanged rather than a new row URI.
        return uri
    }

    /**
     * Only logs the three known URIs, never changes data, and always returns 0.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        context ?: return 0
        if (isSystemUi(callingPackage) && context != null) {
            when (uri) {
                messageViewShowUri -> {
                    DebugLog.d("update messageViewShowUri")
                }
                backFingerUnlockUri -> {
                    DebugLog.d("update backFingerUnlockUri")
                }
                notifyFinishUri -> {
                    DebugLog.d("update notifyFinishUri")
                }
            }
        }
        return 0
    }

    /**
     * Nothing is deleted, and the count is always 0.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
}

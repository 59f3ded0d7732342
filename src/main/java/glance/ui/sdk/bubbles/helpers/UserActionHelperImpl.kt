/*
 * Turns a user's actions on a page into launched intents and analytics events. Several paths end
 * in launchWithAnalytics, which either starts the intent directly or attaches an analytics bundle
 * and hands it to PendingIntentHandler, using a RenderConfig that InterimScreenHelper looks up by
 * key. Unlock-gated launches go through PostUnlockIntentHandler instead. performShare does its
 * file copying, bitmap composing and URL building on ioContext, then launches from the caller's
 * context. Beacon macros in feedback and share URLs are filled from BeaconData, which carries the
 * glanceId and the impression id from EventBus.
 */
package glance.ui.sdk.bubbles.helpers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import glance.content.sdk.Constants
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.ShareInfo
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.render.sdk.InterimScreenHelper
import glance.render.sdk.PendingIntentHandler
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderConfig
import glance.render.sdk.RenderState
import glance.render.sdk.launchIntent
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.BeaconDataPopulator
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.IntentLauncher
import glance.ui.sdk.StringResources
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.utils.ShareImageUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * launchWithAnalytics and onPrimaryAction add extras to the caller's Intent in place, so an Intent
 * that is reused keeps those extras.
 */
class UserActionHelperImpl @Inject constructor(
    private val context: Context,
    private val pendingIntentHandler: PendingIntentHandler,
    private val analytics: EventBus,
    private val interimScreenHelper: InterimScreenHelper,
    private val ioContext: CoroutineContext,
    private val contentAnalytics: AnalyticsEventSink,
) : UserActionHelper {

    /**
     * When AccessibilityUtil.isEnabled is false, the intent is started at once, any launch
     * exception is logged and swallowed, and the method returns. Otherwise the method adds an
     * analytics bundle and launches through pendingIntentHandler with the given render config and
     * state.
     */
    override fun launchWithAnalytics(
        glanceId: String,
        intent: Intent,
        intentTrigger: String?,
        renderConfig: RenderConfig,
        renderState: RenderState?,
        finishOnLaunch: Boolean,
        impressionId: String?
    ) {
        if (!AccessibilityUtil.isEnabled(context)) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.logException(e, "exception while launching activity")
            }
            return
        }
        // back_press_dest falls back to 1 when the caller's intent lacks it. It is copied into the
        // analytics bundle so that it travels with the analytics.
        val backPressDest = intent.getIntExtra("back_press_dest", 1)
        val bundle = IntentLauncher.createGlanceBundle(glanceId, null, analytics)
        bundle.putString("intentTrigger", intentTrigger)
        // The impressionId key is written only for a non-null value, so a null leaves the key
        // absent.
        impressionId?.let { bundle.putString("impressionId", it) }
        bundle.putInt("back_press_dest", backPressDest)
        intent.putExtra("analytics_bundle", bundle)
        pendingIntentHandler.launch(context, intent, renderConfig, renderState, false, finishOnLaunch, null)
    }

    /**
     * A non-empty emailId is treated as a URI template: its beacon macros are replaced, and the
     * result is opened with ACTION_VIEW. A null or empty emailId falls back to a mailto compose
     * intent with a fixed recipient and a subject formatted with the glanceId.
     */
    override fun sendFeedback(glanceId: String, emailId: String?) {
        val intent = if (!emailId.isNullOrEmpty()) {
            Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                val beaconData = BeaconData.Builder().also(BeaconDataPopulator::populateBeacon).data.also {
                    it.glanceId = glanceId
                    val impressionId = analytics.getImpressionId(glanceId)
                    // A missing impression id becomes an empty string, so the field is never null
                    // when the macros are replaced.
                    it.impressionId = impressionId ?: ""
                }
                setData(Uri.parse(BeaconMacroReplacer.replaceMacros(beaconData, emailId)))
            }
        } else {
            val subject = context.getString(StringResources.glance_send_feedback_glance_title, glanceId)
            Intent(Intent.ACTION_SENDTO).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("marketing@mail.example"))
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
        }
        // Both branches launch with the send_feedback trigger. The parameters left out take the
        // defaults declared on the UserActionHelper interface.
        launchWithAnalytics(
            glanceId,
            intent,
            "send_feedback",
            interimScreenHelper.getRenderConfig("interim.send.feedback")
        )
    }

    /**
     * The intent carries the image's path string rather than the Uri, plus the attribution text
     * and a notify flag. When AccessibilityUtil.isEnabled is true, the intent goes through
     * launchWithAnalytics, which checks the same flag and takes its analytics path. Otherwise
     * launchIntent starts it with no analytics bundle.
     */
    override fun setHomeScreenWallpaper(glanceId: String, attribution: Attribution, imageUri: Uri) {
        Intent().apply {
            action = "glance.action.set.homescreen.wallpaper"
            putExtra("image.uri", imageUri.path)
            putExtra("attribution_text", attribution.text)
            putExtra("key.notify", true)

            if (AccessibilityUtil.isEnabled(context)) {
                launchWithAnalytics(
                    glanceId,
                    this,
                    "set_hs_wallpaper",
                    interimScreenHelper.getRenderConfig("interim.set.home.wallpaper")
                )
            } else {
                launchIntent(context, this, null)
            }

        }
    }


    /**
     * Does nothing when AccessibilityUtil.isEnabled is false. Otherwise it opens BubblesActivity
     * through PostUnlockIntentHandler, with a RenderConfig built from the app-shortcut unlock
     * strings. The analytics bundle is tagged with the app_shortcut trigger and the intent with
     * opened_from_app_shortcut.
     */
    override fun openFromAppShortcut(glanceId: String) {
        if (!AccessibilityUtil.isEnabled(context)) {
            return
        }

        Intent(context, BubblesActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = IntentLauncher.createGlanceBundle(glanceId, null, analytics)
            bundle.putString("intentTrigger", "app_shortcut")
            putExtra("opened_from_app_shortcut", true)
            putExtra("analytics_bundle", bundle)
            PostUnlockIntentHandler.getInstance()
                .launch(
                    context, this,
                    RenderConfig(
                        context.getString(StringResources.glance_app_shortcut_unlock_interim_title),
                        context.getString(StringResources.glance_app_shortcut_unlock_interim_text),
                        false, 3000L
                    ), null, true, false, null
                )
        }
    }

    /**
     * Builds an ACTION_SEND intent on ioContext, then launches it through launchWithAnalytics
     * outside withContext. The shared file is one of two things: a copy of
     * shareInfo.shareableAssetUri when its name marks it as a shareable image or video, or a
     * freshly composed JPEG of shareInfo.imageUri. Either way the file is exposed through a
     * FileProvider content Uri, which stays null if building the file fails.
     */
    override suspend fun performShare(glanceId: String, shareInfo: ShareInfo, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        withContext(ioContext) {
            // fileType stays DEFAULT unless the asset's file name contains shareableglance and its
            // extension is in the known video or image list. DEFAULT sends control to the
            // composed-image branch.
            var fileType = FileType.DEFAULT
            intent.type = "image/jpg"
            shareInfo.shareableAssetUri?.apply {
                val file = File(path!!)
                if (file.name.contains("shareableglance")) {
                    val name = file.name
                    // The extension is everything after the first dot, compared in upper case, so
                    // shareableglance_1.mp4 gives MP4. A name with no dot gives -1 + 1 = 0, so the
                    // whole name is compared.
                    val ext_part = name.substring(name.indexOf(".") + 1)
                    if (Constants.videoExtensions.contains(ext_part.uppercase(Locale.getDefault())))
                        fileType = FileType.VIDEO
                    else if (Constants.imageExtensions.contains(ext_part.uppercase(Locale.getDefault())))
                        fileType = FileType.IMAGE
                }
                val type = if (fileType == FileType.VIDEO) "video/*" else "image/*"
                intent.type = type
            }
            val imageUri: Uri?
            when (fileType) {
                // Copies the asset into filesDir/shared under its own name, first deleting any
                // earlier copy. A failure to open the source, create the output or copy the bytes
                // yields a null imageUri instead of an exception.
                FileType.IMAGE, FileType.VIDEO -> {
                    imageUri = shareInfo.shareableAssetUri?.let {
                        val file = File(it.path!!)
                        val outputFile = File(context.filesDir, "shared").let { folder ->
                            folder.mkdirs()
                            File(folder, file.name)
                        }
                        if (outputFile.exists()) {
                            outputFile.delete()
                        }
                        // An open failure returns null from the let block before any copying, so
                        // fis is always open in the try below.
                        val fis = try {
                            FileInputStream(file)
                        } catch (e: IOException) {
                            Logger.logError("getShareableAssetFileUri, Exception while opening asset", e)
                            return@let null
                        }
                        try {
                            val fos = FileOutputStream(outputFile)
                            try {
                                // Copies in 1024-byte chunks. read returns -1 at the end of the
                                // stream, which ends the loop.
                                val data = ByteArray(1024)
                                var count = fis.read(data)
                                while (count > 0) {
                                    fos.write(data, 0, count)
                                    count = fis.read(data)
                                }
                                // The copied file becomes the value of the try and is passed to
                                // the run block that builds the Uri.
                                outputFile
                            } catch (e: OutOfMemoryError) {
                                Logger.logError(
                                    "getShareableAssetFileUri, " +
                                            "OutOfMemoryError Error while transferring of bytes", e
                                )
                                null
                            } catch (e: IOException) {
                                Logger.logError(
                                    "getShareableAssetFileUri, Exception while transferring of bytes", e
                                )
                                null
                            } finally {
                                // fos is closed whether or not the copy succeeded, and the outer
                                // finally then closes fis.
                                fos.close()
                            }
                        } catch (e: Exception) {
                            Logger.logError(
                                "getShareableAssetFileUri, Exception while transferring of bytes", e
                            )
                            null
                        } finally {
                            fis.close()
                        }
                    }?.run {
                        // Makes the copy readable and executable by everyone, not only the owner,
                        // before building a content Uri from the video provider authority.
                        setReadable(true, false)
                        setExecutable(true, false)
                        val providerName = context.getString(StringResources.glance_video_provider)
                        FileProvider.getUriForFile(context, providerName, this)
                    }
                }
                else -> {
                    // Without a recognized asset, the share image is composed afresh into
                    // filesDir/shared/share_image.jpg, after any previous file is deleted.
                    imageUri = File(context.filesDir, "shared").let { folder ->
                        folder.mkdirs()
                        File(folder, "share_image.jpg")
                    }
                        .apply {
                            if (exists()) {
                                delete()
                            }
                        }
                        .let { shareFile ->
                            try {
                                // use closes the output stream on both success and failure.
                                shareFile.outputStream()
                                    .use {
                                        // A decode or draw failure is logged and rethrown, so
                                        // no file is returned.
                                        try {
                                            val bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, shareInfo.imageUri)
                                            val overlayBitmap =
                                                shareInfo.overlayUri?.let { overlayUri ->
                                                    MediaStore.Images.Media.getBitmap(
                                                        context.contentResolver,
                                                        overlayUri
                                                    )
                                                }
                                            Logger.logDebug("Actual image size : %d x %d", bitmap.width, bitmap.height)
                                            val size = ShareImageUtils.calculateSize(shareInfo.imageSize, bitmap.width, bitmap.height)
                                            val shareBitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
                                            Canvas(shareBitmap).apply {
                                                // The base image is drawn and recycled first, then
                                                // the optional overlay is drawn over it. The
                                                // attribution text goes on last, on top of both.
                                                ShareImageUtils.drawOnto(this, bitmap)
                                                bitmap.recycle()
                                                overlayBitmap?.let {
                                                    ShareImageUtils.drawOnto(this, it)
                                                    overlayBitmap.recycle()
                                                }
                                                ShareImageUtils.drawAttribution(context, this, shareInfo.attribution?.text)
                                            }
                                            // The JPEG is written at quality 100 straight into the
                                            // share file's stream and flushed before the composed
                                            // bitmap is freed.
                                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                            Logger.logDebug("Generated image size : %d x %d", shareBitmap.width, shareBitmap.height)
                                            it.flush()
                                            shareBitmap.recycle()
                                        } catch (e: Exception) {
                                            Logger.logError("getShareableImageUri, Exception decoding bitmap for sharing $e")
                                            throw IOException(e)
                                        }
                                    }
                                shareFile
                            } catch (e: IOException) {
                                Logger.logError("getShareableImageUri, Unable to createShareableGlance glance image $e")
                                null
                            }
                        }?.run {
                            setReadable(true, false)
                            setExecutable(true, false)
                            // The composed image uses the image provider authority, while copied
                            // assets use the video one.
                            val providerName = context.getString(StringResources.glance_image_provider)
                            FileProvider.getUriForFile(context, providerName, this)
                        }
                }
            }
            // When a target package is named, the intent is pinned to it and that package gets
            // read access to the content Uri in advance. With no package, the Uri gets no explicit
            // grant here.
            packageName?.let {
                intent.setPackage(packageName)
                if (imageUri != null) {
                    context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            if ("jp.naver.line.android" == packageName) {
                intent.type = "text/*"
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            }
            // A null subject is sent as an empty string.
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.subject ?: "")

            val url = shareInfo.url
            val beaconData = BeaconData.Builder().also(BeaconDataPopulator::populateBeacon).data.also {
                it.glanceId = glanceId
                val impressionId = analytics.getImpressionId(glanceId)
                it.impressionId = impressionId ?: ""
            }
            val beaconizedUrl = BeaconMacroReplacer.replaceMacros(beaconData, url ?: "")
            // EXTRA_TEXT puts the subject, the beaconized URL and the message on three lines.
            // trimIndent strips the shared indentation and the blank first and last lines.
            intent.putExtra(
                Intent.EXTRA_TEXT, """
                    ${shareInfo.subject ?: ""}
                    $beaconizedUrl
                    ${shareInfo.message}
                    """.trimIndent()
            )
            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task and clears any
            // task already associated with it.
            intent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // The analytics trigger is share_ followed by the target package name, or plain share when
        // no package is given.
        val event = if (packageName != null) String.format("share_%s", packageName) else "share"
        launchWithAnalytics(
            glanceId,
            intent,
            event,
            interimScreenHelper.getRenderConfig("interim.share")
        )
    }

    /**
     * A page's primary action (the native ad page's click): its unlock trigger intent, with the glance's analytics and
     * the kind of content as its trigger, asks for the phone's unlock.
     */
    override fun onPrimaryAction(glanceId: String, intent: Intent, contentType: String) {
        val bundle = IntentLauncher.createGlanceBundle(glanceId, null, analytics)
        bundle.putString("intentTrigger", contentType)
        intent.putExtra("analytics_bundle", bundle)
        // The unlock callback only logs the glanceId and content type.
        PostUnlockIntentHandler.getInstance().triggerUnlock(context, intent, null, null) {
            Logger.d("unlocked for %s (%s)", glanceId, contentType)
        }
    }

    /** Reported to the content SDK's analytics as the glance's action ("launched" after the unlock nudge, else "opened"). */
    override fun trackAction(glanceId: String, packageName: String, ctaType: String, interimEventHelper: RenderConfig?,
                             recursiveScreenHelper: RenderState?, useUnlockNudge: Boolean) {
        // interimEventHelper and recursiveScreenHelper appear only in this debug log and do not
        // change what is tracked.
        Logger.debug("%s opened for %s (%s, %s)", packageName, glanceId, interimEventHelper, recursiveScreenHelper)
        // The first argument is the host app's own package name, while the packageName parameter,
        // the target package, goes last.
        contentAnalytics.trackAction(context.packageName, glanceId, ctaType, if (useUnlockNudge) "launched" else "opened", packageName)
    }
}

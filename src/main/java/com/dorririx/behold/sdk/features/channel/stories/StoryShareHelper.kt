/*
 * Downloads a story's image or video into a folder on external storage, then gives the caller a
 * share intent, a plain success or a failure. downloadOrShare builds the folder tree, derives the
 * file path from the story id and launches writeFileFromUrl on the IO dispatcher. That method
 * holds a mutex so downloads run one at a time, skips the network when the file already exists,
 * and reports through a DataCallback. The callback moves to the main dispatcher, where the media
 * action selects a WhatsApp intent, a chooser intent or no intent. pendingShareMap and
 * isCancellationRequested are checked before and after each download to turn it into a cancelled
 * result.
 */
package com.dorririx.behold.sdk.features.channel.stories

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.dorririx.behold.sdk.features.channel.isAppInstalled
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.internal.network.LogTags
import com.dorririx.behold.sdk.libraries.common.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class StoryShareHelper(private val context: Context) {

    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Guards the whole download, including the pending check, so currentCall and
     * currentMediaAction describe at most one running request at a time.
     */
    private val fileIOMutex = Mutex()
    /**
     * Keys are the story id with the media action appended as text; for example, id "s7" with
     * action 2 gives "s72". A present key makes isSharePending true for that pair.
     */
    internal val pendingShareMap = ConcurrentHashMap<String, Int>()
    /**
     * Set just before the call executes and cleared in writeFileFromUrl's finally block, so it is
     * non-null only while a download is in flight; currentMediaAction follows the same lifecycle.
     */
    internal var currentCall: Call? = null
    internal var currentMediaAction: Int = 0
    /**
     * When true, isSharePending reports every story and action as pending; downloadOrShare resets
     * it to false before each new request.
     */
    internal var isCancellationRequested = false

    fun isSharePending(storyId: String, mediaAction: Int): Boolean {
        return (pendingShareMap.containsKey(storyId + mediaAction) || isCancellationRequested)
    }

    private suspend fun writeFileFromUrl(url: String, fileName: String, mediaAction: Int, storyId: String, dataCallback: DataCallback) {
        fileIOMutex.withLock {
            // Checked inside the lock, so a request flagged while it waited for an earlier
            // download fails with the cancel marker instead of starting.
            if (isSharePending(storyId, mediaAction)) {
                Logger.log("Pending story share cancelled for media action $mediaAction")
                // The argument 0 is only a marker: a non-empty data array is how the onFailure
                // handler in downloadOrShare tells a cancellation from a plain failure.
                dataCallback.onFailure(0)
                return
            }
            val fileToDownload = File(fileName)
            // An existing file counts as already downloaded, so a repeated request for the same
            // story and media type succeeds without a network call.
            if (fileToDownload.exists()) {
                dataCallback.onSuccess()
            } else {
                Logger.log("Story download started")
                var responseBody: ResponseBody? = null
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                var needToCleanup = false
                try {
                    val call = OkHttpNetworkClient.getCancellableCallForBody(url, true)
                    currentMediaAction = mediaAction
                    currentCall = call
                    responseBody = OkHttpNetworkClient.executeCallForBody(call) as ResponseBody?
                    inputStream = responseBody?.byteStream()
                    outputStream = FileOutputStream(fileName)
                    // The whole body is read into memory and then written to the file in one
                    // piece.
                    outputStream.write(inputStream?.readBytes())
                    outputStream.flush()
                    dataCallback.onSuccess()
                    Logger.log("Story download completed")
                } catch (e: Exception) {
                    needToCleanup = true
                    // A stream reset, or a pending flag raised during the download, is reported as
                    // a cancellation with the 0 marker; any other exception is a plain failure
                    // with no data.
                    if (e is StreamResetException || isSharePending(storyId, mediaAction)) {
                        Logger.log("Story share cancelled for media action $mediaAction")
                        dataCallback.onFailure(0)
                    } else {
                        Logger.log("Story download failed")
                        dataCallback.onFailure()
                    }
                    // The finally block still runs after this return, so the state reset, stream
                    // closing and partial-file deletion happen after the failure callback.
                    return
                } finally {
                    currentMediaAction = 0
                    currentCall = null

                    // Each close has its own try, so one failing close does not stop the others or
                    // the cleanup below.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {

                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        responseBody?.close()
                    } catch (e: IOException) {

                    }
                    // Only a failed or cancelled download deletes the file. This removes the
                    // partial file that FileOutputStream created, so the exists check above will
                    // not later treat it as complete.
                    if (needToCleanup) {
                        deleteFile(fileName)
                    }
                }
            }
        }
    }

    /**
     * Any exception is logged and swallowed, because this runs inside a finally block.
     */
    private fun deleteFile(fileName: String) {
        try {
            if (File(fileName).exists()) {
                File(fileName).delete()
            }
        } catch (e: Exception) {
            Logger.log("Unable to delete partially downloaded file")
        }
    }

    /**
     * The app label names the top folder, both for the directories created here and in the
     * destination path.
     */
    private fun getAppName(): CharSequence {
        return context.applicationInfo.loadLabel(context.packageManager)
    }

    fun downloadOrShare(mediaAction: Int, storyDetails: StoryDetails, param: DataCallback) {
        val mediaDetails = storyDetails.media
        // Builds <external storage>/<app label>/Behold/Images and .../Videos one level at a time
        // with mkdir. Errors are only logged; a missing folder shows up later when
        // FileOutputStream cannot open the path.
        try {
            val appName = getAppName().toString()
            val appsDirectory = File(Environment.getExternalStorageDirectory(), appName)
            if (!appsDirectory.exists()) {
                appsDirectory.mkdir()
            }
            if (appsDirectory.isDirectory) {
                val beholdDirectory = File(appsDirectory, "Behold")
                beholdDirectory.mkdir()
                if (beholdDirectory.isDirectory) {
                    val imageDirectory = File(beholdDirectory, "Images")
                    imageDirectory.mkdir()
                    val videoDirectory = File(beholdDirectory, "Videos")
                    videoDirectory.mkdir()
                }
            }
        } catch (e: Exception) {
            Logger.log("ERROR CREATING DIRECTORIES")
        }

        // The download URL is the media url prefixed with LogTags.TAG. The !! throws if media or
        // its url is null, before any download starts.
        val stringUri = "${LogTags.TAG}" +
                "${storyDetails.media?.url!!}"
        val storyId = storyDetails.id
        val b = storyId
        // Videos get an .mp4 name under Videos and everything else a .jpeg name under Images. For
        // example, video story s7 maps to <external>/<app label>/Behold/Videos/s7.mp4, matching
        // the folders built above.
        val destinationFilename = if (mediaDetails is VideoDetails) {
            Environment.getExternalStorageDirectory().path + File.separatorChar + getAppName().toString() + File.separatorChar + "Behold" + File.separatorChar + "Videos" + File.separatorChar + b + ".mp4"
        } else {
            Environment.getExternalStorageDirectory().path + File.separatorChar + getAppName().toString() + File.separatorChar + "Behold" + File.separatorChar + "Images" + File.separatorChar + b + ".jpeg"
        }
        // Clears the global flag and this pair's pending key, so state left by an earlier
        // cancellation does not cancel this fresh request.
        isCancellationRequested = false
        pendingShareMap.remove(storyId + mediaAction)
        ioScope.launch {
            writeFileFromUrl(stringUri, destinationFilename, mediaAction, storyId, object : DataCallback {
                override fun onSuccess(vararg data: Any?) {
                    // Results are delivered on the main dispatcher, which also lets the intent
                    // builders show a Toast.
                    mainScope.launch {
                        // Actions other than 2 and 3 get a bare success. Actions 2 and 3 get an
                        // intent when one can be built, and a bare success otherwise.
                        if (mediaAction != 2 && mediaAction != 3) {
                            param.onSuccess()
                        }
                        if (mediaAction == 2) {
                            val text = storyDetails.shareMedia?.text
                            val shareIntent = createWhatsappIntent(destinationFilename, mediaDetails, text)
                            if (shareIntent != null) {
                                param.onSuccess(shareIntent)
                            } else {
                                param.onSuccess()
                            }
                        } else if (mediaAction == 3) {
                            val text = storyDetails.shareMedia?.text
                            val shareIntent = createChooserIntent(destinationFilename, mediaDetails, text)
                            if (shareIntent != null) {
                                param.onSuccess(shareIntent)
                            } else {
                                param.onSuccess()
                            }
                        }
                        // Every successful download is then broadcast to the media scanner,
                        // whatever the action; a failed broadcast is only logged.
                        try {
                            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            mediaScanIntent.data = Uri.fromFile(File(destinationFilename))
                            context.sendBroadcast(mediaScanIntent)
                        } catch (e: Exception) {
                            Logger.log(e.toString())
                        }
                    }
                }

                override fun onFailure(vararg data: Any?) {
                    mainScope.launch {
                        // Share actions fall back to a text-only share unless the download was cancelled
                        val storyDataAvailable = data.isNotEmpty()
                        // For actions 2 and 3 with a network and share text, a plain failure
                        // builds a text-only intent with a null file. A cancellation builds none
                        // and ends in a bare onSuccess. No network or null text gives onFailure.
                        if (mediaAction == 2 || mediaAction == 3) {
                            if (context.isNetworkAvailable()) {
                                val text = storyDetails.shareMedia?.text
                                var shareIntent: Intent? = null
                                if (text != null) {
                                    if (!storyDataAvailable) {
                                        if (mediaAction == 3) {
                                            Logger.log("Story download timed out for $mediaAction")
                                            shareIntent = createChooserIntent(null, mediaDetails, text)
                                        } else {
                                            Logger.log("Story download timed out for $mediaAction")
                                            shareIntent = createWhatsappIntent(null, mediaDetails, text)
                                        }
                                    }
                                    if (shareIntent != null) {
                                        param.onSuccess(shareIntent)
                                    } else {
                                        param.onSuccess()
                                    }
                                } else {
                                    param.onFailure()
                                }
                            } else {
                                param.onFailure()
                            }
                        } else if (mediaAction == 1) {
                            if (storyDataAvailable) {
                                param.onSuccess()
                            } else {
                                param.onFailure()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns null and shows a Toast when the WhatsApp package is not installed; otherwise the
     * intent is pinned to that package.
     */
    private fun createWhatsappIntent(fileLocation: String?, storyData: MediaDetails?, text: String?): Intent? {
        if (context.isAppInstalled("com.whatsapp")) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (text != null && text.isNotEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            if (fileLocation != null) {
                // The file URI comes from FileProvider, using the package name plus a fixed suffix
                // as authority. The read-permission flag added below lets the receiving app open
                // it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".com.dorririx.behold.sdk.features.channel.provider", File(fileLocation)))
                // If the media is neither video nor image, no MIME type is set.
                if (storyData is VideoDetails) {
                    shareIntent.type = "video/*"
                } else if (storyData is ImageDetails) {
                    shareIntent.type = "image/*"
                }
            } else {
                // With no file, the intent carries only the text.
                shareIntent.type = "text/plain"
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.setPackage("com.whatsapp")
            return shareIntent
        } else {
            // The Toast wording depends on whether a downloaded file exists.
            val text = if (fileLocation != null) "Whatsapp does not exist, Video downloaded instead" else "Whatsapp does not exist"
            Toast.makeText(
                context,
                text,
                Toast.LENGTH_SHORT
            ).show()
            return null
        }
    }

    /**
     * Builds the same intent shape as createWhatsappIntent without tying it to a package, then
     * wraps it in a system chooser. Any exception, such as FileProvider rejecting the path,
     * returns null, so the caller falls back to a bare success.
     */
    private fun createChooserIntent(fileLocation: String?, storyData: MediaDetails?, text: String?): Intent? {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (!text.isNullOrEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            }
            if (fileLocation != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".com.dorririx.behold.sdk.features.channel.provider", File(fileLocation)))
                if (storyData is VideoDetails) {
                    shareIntent.type = "video/*"
                } else if (storyData is ImageDetails) {
                    shareIntent.type = "image/*"
                }
            } else {
                shareIntent.type = "text/plain"
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return Intent.createChooser(shareIntent, "Choose app to share")
        } catch (e: Exception) {
            return null
        }
    }

    companion object
}

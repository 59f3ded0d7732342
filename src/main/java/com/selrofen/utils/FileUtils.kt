/*
 * Downloads an icon image, stores it as a PNG in the app cache and hands out a FileProvider
 * content URI for it, with read grants for a fixed set of packages. fetchIconUriFromUrl checks
 * connectivity, decodes the HTTP response into a Bitmap, saves it with saveBitmapToCacheFile and
 * then gets the URI from makeUriWithPermission. Its failures come back as an empty string rather
 * than null. Each save writes the same cache file name, so a new icon replaces the previous one,
 * and URIs handed out earlier then point at the new image.
 */
package com.selrofen.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.selrofen.utils.helper.NetworkHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class FileUtils {

    companion object{

        private val TAG = FileUtils::class.java.simpleName
        fun saveBitmapToCacheFile(context: Context, bitmap: Bitmap): File? {
            var file: File? = null
            try {
                val dir =  File(context.cacheDir, "glance")
                // The mkdirs result is not checked; an existing directory is fine.
                dir.mkdirs()
                val newFile = "icon_uri"
                file =  File(dir.path, newFile)

                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 0 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
                val bitmapData = bos.toByteArray()

                val fos = FileOutputStream(file)
                fos.write(bitmapData)
                fos.flush()
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file
        }

        fun fetchIconUriFromUrl(context: Context, iconUrl: String?, authority: String): String? {
            // A null URL returns an empty string, not null.
            iconUrl?:return ""

            try {
                if (!NetworkHelper.isNetworkConnected(context)) {
                    return ""
                }

                val url = URL(iconUrl)
                val connection = url.openConnection() as HttpURLConnection
                // The connection is disconnected after the stream is read, whether or not decoding
                // succeeded.
                val bitmap = try {
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    // decodeStream returns null for data that is not an image; that null fails the
                    // non-null parameter check of saveBitmapToCacheFile, and the outer catch
                    // returns an empty string.
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }

                // Turns the saved File back into a plain path for the FileProvider lookup.
                val filePath = Uri.fromFile(saveBitmapToCacheFile(context, bitmap)).path
                var uri = makeUriWithPermission(context, filePath, authority)

                return uri?.toString() ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = "[getIconUrlFromSource] error = ${e.message}"
                // PictorialLogger.logError also forwards the message to Utils.sendDebugLog, even
                // when console logging is off.
                PictorialLogger.logError(TAG, msg)
            }
            return ""
        }

        fun makeUriWithPermission(
            context: Context,
            filePath: String?, authority: String
        ): Uri? {
            var uri : Uri? = null
            // Only these packages get read access to the returned URI.
            val authorizedPackages = listOf(
                "com.android.keyguard", "com.coloros.alarmclock", "com.coloros.speechassist",
                "com.android.systemui", "com.selrofen.systemui"
            )

            if (filePath == null) {
                val msg = "[makeUriWithPermission] filePath is null and nothing to do."
                if (PictorialLogger.enabled) {
                    Log.i("Pictorial.LOG.$TAG", msg)
                }
                return null
            }

            try {
                val msg = "[makeUriWithPermission] authority: $authority"
                if (PictorialLogger.enabled) {
                    Log.i("Pictorial.LOG.$TAG", msg)
                }
                val file = File(filePath)
                // getUriForFile throws IllegalArgumentException when the file is outside the paths
                // configured for this authority; uri then stays null and no grants are made.
                uri = androidx.core.content.FileProvider.getUriForFile(context, authority, file)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                val msg = "[makeUriWithPermission] error = ${e.message}"
                PictorialLogger.logError(TAG, msg)
            }

            uri?.let{
                for (pkg in authorizedPackages) {
                    // Grants persistable read access to this exact URI for each listed package.
                    context.grantUriPermission(
                        pkg,
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    )
                }
            }

            return uri
        }
    }
}

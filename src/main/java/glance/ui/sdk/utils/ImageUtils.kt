/*
 * Loads images with Coil as bitmaps and, for cache use, writes them as PNG files in the app cache
 * directory and returns their file Uris.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import glance.internal.sdk.commons.Logger
import java.io.File
import java.io.FileOutputStream

suspend fun bitmapFromUrl(context: Context, url: String, imageLoader: ImageLoader?, allowHardware: Boolean = true): Bitmap? {
    return try {
        val actualLoader = imageLoader ?: ImageLoader.Builder(context).build()
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(allowHardware)
            .build()
        // A failed load gives a non-SuccessResult, and a non-bitmap drawable fails the cast; the
        // catch turns either into null.
        val drawable = (actualLoader.execute(request) as SuccessResult).drawable
        (drawable as BitmapDrawable).bitmap
    } catch (err: Throwable) {
        null
    }
}

/**
 * Loads the [url] into a temp png file and returns its uri.  Re-uses the file if already exists.
 *
 * @return the Uri, or null if an error occurred
 */
suspend fun bitmapToCacheUri(context: Context, url: String, imageLoader: ImageLoader?): Uri? =
    File(context.cacheDir, "${url.hashCode()}.png").run {
        // An existing file named by url.hashCode() is returned without loading again.
        if (exists()) Uri.fromFile(this)
        else bitmapFromUrl(context, url, imageLoader, allowHardware = false)?.let {
            try {
                FileOutputStream(this).use { stream ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }
                Uri.fromFile(this)
            } catch (e: Throwable) {
                Logger.e("Error making bitmap from $path: ${e.message}")
                // Write failures are logged and give null.
                null
            }
        }
    }

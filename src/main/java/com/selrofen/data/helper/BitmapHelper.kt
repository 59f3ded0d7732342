/*
 * Prepares images for wallpaper use. optimizeBitmapForWallpaper opens the URI on the IO
 * dispatcher, decodes it downsampled and scaled to the screen width, and can rotate it by its EXIF
 * orientation. It then round-trips the image through 70-quality WEBP bytes and returns the decoded
 * copy. decodeSampledBitmap reads the same descriptor twice, first for bounds only, and any
 * exception in the pipeline yields null.
 */
package com.selrofen.data.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.DisplayUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapHelper {

    fun compressToBytes(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int): ByteArray {
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(compressFormat, quality, stream)
            stream.toByteArray()
        }
    }

    fun decodeSampledBitmap(source: ParcelFileDescriptor, target: Point): Bitmap? {
        val inputOptions: BitmapFactory.Options = BitmapFactory.Options()
        inputOptions.inJustDecodeBounds = true

        BitmapFactory.decodeFileDescriptor(source.fileDescriptor, null, inputOptions)
        val srcWidth = inputOptions.outWidth
        val srcHeight = inputOptions.outHeight
        var sampleSize = 1
        // Doubles sampleSize while both halved dimensions divided by it still reach the target;
        // e.g. a 4000×3000 source with a 1000×1000 target: 2000 and 1500 pass at 1, giving 2, then
        // 750 fails, so sampleSize stays 2.
        if ((srcHeight > target.y) || (srcWidth > target.x)) {
            val halfHeight = srcHeight / 2
            val halfWidth = srcWidth / 2
            while (((halfHeight / sampleSize) >= target.y) && ((halfWidth / sampleSize) >= target.x)) {
                sampleSize *= 2
            }
        }

        inputOptions.inSampleSize = sampleSize
        inputOptions.inJustDecodeBounds = false
        inputOptions.inScaled = true
        // The density ratio scales the subsampled width to target.x. With width 4000 and
        // sampleSize 2, inDensity 4000 and inTargetDensity 2000 halve the 2000-pixel subsampled
        // width to 1000. inDensity relies on outWidth from the bounds pass.
        inputOptions.inDensity = inputOptions.outWidth
        inputOptions.inTargetDensity = target.x * sampleSize

        return BitmapFactory.decodeFileDescriptor(source.fileDescriptor, null, inputOptions)
    }

    suspend fun optimizeBitmapForWallpaper(
        context: Context,
        imageUri: Uri,
        shouldRotate: Boolean
    ): Bitmap? = withContext(Dispatchers.IO) {
        var parcelFile: ParcelFileDescriptor? = null
        try {
            parcelFile = context.contentResolver.openFileDescriptor(imageUri, "r")
            if (parcelFile == null) return@withContext null

            parcelFile.use { source ->
                val targetWidth = DisplayUtils.getScreenSize(context)
                val decodedBitmap = decodeSampledBitmap(source, targetWidth) ?: return@withContext null

                val finalBitmap = if (shouldRotate) {
                    applyExifRotation(context, decodedBitmap, imageUri)
                } else {
                    decodedBitmap
                }

                // The bitmap is recycled only after its bytes are compressed; the returned bitmap
                // is a fresh decode of the lossy WEBP data.
                val compressedBytes = compressToBytes(finalBitmap, Bitmap.CompressFormat.WEBP, 70)

                finalBitmap.recycle()

                BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.size)
            }

        } catch (e: Exception) {
            Logger.logException(e, "Exception while adding imageUri")
            null
        }
    }

    fun applyExifRotation(context: Context, bitmap: Bitmap, uri: Uri): Bitmap {
        var angle = -1.0f
        try {
            var exif: ExifInterface? = null

            try {
                val uriString = uri.toString()
                if (uriString.startsWith("file://")) {
                    exif = ExifInterface(uri.path!!)
                } else if (uriString.startsWith("content://")) {
                    context.contentResolver.openInputStream(uri)
                        ?.takeIf { inputStream -> inputStream != null }
                        ?.use { inputStream -> exif = ExifInterface(inputStream) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            exif?.let {
                // Orientations 3, 6 and 8 map to 180, 90 and 270 degrees. 0 and 1 give zero, and
                // any other value (including the mirrored ones) gives -1. Only a positive angle
                // triggers rotation.
                angle = when (it.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                    0, 1 -> 0.0f
                    3 -> 180.0f
                    6 -> 90.0f
                    8 -> 270.0f
                    else -> -1.0f
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (angle > 0.0f) {
            val matrix = Matrix()
            matrix.postRotate(angle)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else {
            bitmap
        }
    }
}

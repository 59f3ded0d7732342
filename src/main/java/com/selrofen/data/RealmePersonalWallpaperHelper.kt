/*
 * Stores one wallpaper record for an image URI and applies the stored image to the device lock
 * screen. addWallpaper first clears the table. It then either records the URI as given, or decodes
 * the image, compresses it to WEBP, saves it in the blob store and records the blob URI. The
 * config store's wallpaperCount is re-read from the DAO after every insert and delete.
 * advanceWallpaperIndex and isRotationDue treat wallpaperSlot as a cyclic position within
 * wallpaperCount. setWallpaperToDevice loads the stored asset URI, falling back to the url.
 */
package com.selrofen.data

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.helper.BitmapHelper
import com.selrofen.data.store.AppConfigStore
import com.selrofen.data.store.WallpaperDao
import com.selrofen.data.store.WallpaperInfo
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.Logger
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealmePersonalWallpaperHelper @Inject constructor(
    private val context: Context,
    private val appConfigStore: AppConfigStore,
    private val assetBlobStore: AssetBlobStore,
    private val wallpaperDao: WallpaperDao
) : PersonalWallpaperHelper(context, appConfigStore, assetBlobStore, wallpaperDao) {

    suspend fun addWallpaper(imageUri: String, source: String?) {
        // Replace any existing wallpapers with the new one
        removeAllWallpapers()
        // Any exception inside this block is logged, so the caller sees no failure from the insert
        // path, unlike a failure in removeAllWallpapers above.
        withContext(Dispatchers.Default) {
            try {
                if (source == SourceTypes.SourceConstants.SOURCE_DIRECT_URI || source == SourceTypes.SourceConstants.SOURCE_DIRECT_URI_ALT) {
                    val wallpaperInfo = WallpaperInfo(imageUri)
                    wallpaperInfo.timestamp = System.currentTimeMillis()
                    wallpaperInfo.source = source

                    // An existing record with the id derived from imageUri stops the insert, and
                    // the count is not refreshed.
                    if (wallpaperDao.findById(wallpaperInfo.id) != null) return@withContext

                    wallpaperInfo.assetUri = imageUri

                    wallpaperDao.insert(wallpaperInfo)
                    appConfigStore.wallpaperCount = wallpaperDao.countAll()
                } else if (source == SourceTypes.SourceConstants.SOURCE_BLOB_COPY) {
                    val wallpaperInfo = WallpaperInfo(imageUri)
                    wallpaperInfo.timestamp = System.currentTimeMillis()
                    wallpaperInfo.source = source

                    if (wallpaperDao.findById(wallpaperInfo.id) != null) return@withContext

                    // Copy the image into the blob store as WEBP
                    var blobUri: Uri? = null
                    try {
                        val bitmap = BitmapHelper.optimizeBitmapForWallpaper(
                            context,
                            Uri.parse(imageUri),
                            true
                        )
                        // A null bitmap skips the save and leaves blobUri null.
                        bitmap?.let {
                            val compressedBytes = BitmapHelper.compressToBytes(
                                it,
                                Bitmap.CompressFormat.WEBP,
                                100
                            )
                            val finalInputStream = ByteArrayInputStream(compressedBytes)

                            // The blob name carries the wallpaper_ prefix that isWallpaperUri
                            // checks for.
                            blobUri = Uri.parse(assetBlobStore.save(
                                finalInputStream,
                                "wallpaper_${wallpaperInfo.id}"
                            ))
                        }
                    } catch (ex: FileNotFoundException) {
                        // Only a missing file is handled here. The record is still inserted below
                        // without the blob URI, and other exceptions fall through to the outer
                        // catch.
                        Logger.logException(ex, "Exception while adding imageUri")
                    }

                    if (blobUri != null) {
                        wallpaperInfo.assetUri = blobUri.toString()
                    }

                    wallpaperDao.insert(wallpaperInfo)
                    appConfigStore.wallpaperCount = wallpaperDao.countAll()
                }
            } catch (ex: Exception) {
                Logger.logException(ex, "Exception while adding imageUri")
            }
        }
    }

    suspend fun removeAllWallpapers() {
        // Runs on the IO dispatcher. Exceptions here are not caught and reach the caller.
        withContext(Dispatchers.IO) {
            wallpaperDao.deleteAll()
            appConfigStore.wallpaperCount = wallpaperDao.countAll()
        }
    }

    fun isWallpaperUri(path: String?): Boolean {
        return path?.startsWith("wallpaper_") ?: false
    }

    fun advanceWallpaperIndex() {
        // Wraps to 0 at the end. For example, with wallpaperCount 3 the slot goes 0, 1, 2, 0. With
        // a count of 0 or 1 it stays 0.
        if ((appConfigStore.wallpaperSlot + 1) >= appConfigStore.wallpaperCount) {
            appConfigStore.wallpaperSlot = 0
        } else {
            appConfigStore.wallpaperSlot = appConfigStore.wallpaperSlot + 1
        }
    }

    override suspend fun downloadImage(imageUri: Uri, source: String?) {
        return addWallpaper(imageUri.toString(), source)
    }

    fun isRotationDue(): Boolean {
        // Reads from the store held by AppStoreHolder rather than from the injected
        // appConfigStore.
        val configStore = AppStoreHolder.Companion.getStore()
        // The zero-count check comes before the modulo, which prevents division by zero. With
        // count 3, this is true at slots 0, 3 and 6.
        return configStore != null && configStore.wallpaperCount != 0
                && configStore.isPhotoRotationEnabled
                && (configStore.wallpaperSlot % configStore.wallpaperCount) == 0
    }

    @Throws(IOException::class)
    suspend fun setWallpaperToDevice() {
        // getStore comes from the parent class. A null bitmap returns without touching the
        // wallpaper.
        val bitmap = BitmapHelper.optimizeBitmapForWallpaper(context, Uri.parse(getStore().assetUri ?: getStore().url), false) ?: return

        val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(context)
        // FLAG_LOCK applies the bitmap to the lock screen only, with no crop hint and with backup
        // allowed.
        wallpaperManager.setBitmap(bitmap, /* visibleCropHint = */ null, /* allowBackup = */ true, WallpaperManager.FLAG_LOCK)

        // The bitmap is recycled once setBitmap returns, so it must not be used afterwards.
        bitmap.recycle()
    }
}

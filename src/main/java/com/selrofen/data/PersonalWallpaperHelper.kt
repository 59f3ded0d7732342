/*
 * Keeps a small list of user-picked wallpapers. downloadImage shrinks the image, saves it as WEBP
 * in the blob store and inserts a row through the DAO. Every path that adds or removes rows then
 * re-reads the DAO count into appConfigStore.wallpaperCount. The two delete paths run under one
 * Mutex held by the companion object. clearCache moves currentSlotIndex around a cycle of length
 * wallpaperSlot, and isEnabled reports true only when that index lands on a multiple of
 * wallpaperSlot.
 */
package com.selrofen.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.selrofen.data.helper.BitmapHelper
import com.selrofen.data.store.AppConfigStore
import com.selrofen.data.store.WallpaperDao
import com.selrofen.data.store.WallpaperInfo
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.Logger
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

open class PersonalWallpaperHelper @Inject constructor(
    private val context: Context,
    private val appConfigStore: AppConfigStore,
    private val assetBlobStore: AssetBlobStore,
    private val wallpaperDao: WallpaperDao
) : GlanceRepository {

    final override fun getCurrentIndex(): Int = appConfigStore.wallpaperSlot

    final override fun getCount(): Int = appConfigStore.wallpaperCount

    final override fun setIndex(value: Int) {
        appConfigStore.wallpaperSlot = value
    }

    override suspend fun saveSetting(key: String, value: String) {}

    override suspend fun refresh() {
        // Refresh deletes every stored wallpaper and adds nothing back.
        removeAllWallpapersImpl()
    }

    @Synchronized
    final override fun getStore(): WallpaperInfo {
        return wallpaperDao.getCurrent()
    }

    override fun clearCache() {
        // Wraps to 0 once the next value would reach wallpaperSlot, so with wallpaperSlot 3 the
        // index runs 0, 1, 2, 0. If wallpaperSlot is 1 or less, the index resets to 0 on every
        // call.
        if (appConfigStore.currentSlotIndex + 1 >= appConfigStore.wallpaperSlot) {
            // start from beginning
            appConfigStore.currentSlotIndex = 0
        } else {
            appConfigStore.currentSlotIndex = appConfigStore.currentSlotIndex + 1
        }
    }

    final override suspend fun markAsSeen(key: Int) {
        // Marking as seen deletes the row with this key instead of flagging it.
        removeWallpaperImpl(key)
    }

    override suspend fun downloadImage(imageUri: Uri, source: String?) {
        // Nothing is added once the cached count is four or more. The check reads the config
        // value, not the DAO.
        if (appConfigStore.wallpaperCount >= 4) return

        return withContext(Dispatchers.IO) {
            try {
                val wallpaperInfo = WallpaperInfo(imageUri.toString())
                wallpaperInfo.timestamp = System.currentTimeMillis()
                wallpaperInfo.source = source

                // De-dup: skip if already present
                if (wallpaperDao.findById(wallpaperInfo.id) != null) {
                    return@withContext
                }

                var blobUri: Uri? = null
                try {
                    val res = BitmapHelper.optimizeBitmapForWallpaper(context, imageUri, true)
                    if (res != null) {
                        val bytes: ByteArray =
                            BitmapHelper.compressToBytes(res, Bitmap.CompressFormat.WEBP, 100)

                        val tempStream = ByteArrayInputStream(bytes)
                        blobUri = Uri.parse(assetBlobStore.save(
                            tempStream, "wallpaper_" + wallpaperInfo.id
                        ))
                    }
                } catch (e: FileNotFoundException) {
                    Logger.logException(e, "Exception while adding imageUri")
                }

                if (blobUri != null) {
                    wallpaperInfo.assetUri = blobUri.toString()
                }
                wallpaperDao.insert(wallpaperInfo)
                // The count is re-read from the DAO instead of incremented, so it matches the rows
                // actually stored.
                appConfigStore.wallpaperCount = wallpaperDao.countAll()
            } catch (e: Exception) {
                Logger.logException(e, "Exception while adding imageUri")
            }
        }
    }

    override fun isEnabled(): Boolean {
        val wrapperCount = appConfigStore.wallpaperCount
        if (wrapperCount == 0) return false

        // With wallpaperSlot 3, this is true when currentSlotIndex is 0, which clearCache reaches
        // every third call.
        return appConfigStore.currentSlotIndex % appConfigStore.wallpaperSlot == 0
    }

    override fun isSupported(source: String?): Boolean {
        // A null source gives false.
        return source?.startsWith("wallpaper_") ?: false
    }

    final override fun setSource(source: String) {
        //Wallpapers are stored with source as wallpaper_<id>
        val idx = source.replace("wallpaper_", "").toInt()
        val now = System.currentTimeMillis()
        wallpaperDao.updateRenderedAt(idx, now)
    }

    final override fun getContentsLiveData() = wallpaperDao.observeAll()

    private suspend fun removeAllWallpapersImpl() {
        wallpaperMutex.withLock {
            wallpaperDao.deleteAll()
            appConfigStore.wallpaperCount = wallpaperDao.countAll()
        }
    }

    private suspend fun removeWallpaperImpl(key: Int) {
        wallpaperMutex.withLock {
            wallpaperDao.deleteById(key)
            appConfigStore.wallpaperCount = wallpaperDao.countAll()
        }
    }

    companion object {
        /**
         * Because the lock lives in the companion object, every instance of this class shares it.
         */
        private val wallpaperMutex = Mutex()
    }
}

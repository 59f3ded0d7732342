/*
 * Reports whether photo rotation is on by reading the saved wallpaper through StoreProviderHelper
 * on the injected IO dispatcher. The setter's block is empty, so it only switches to
 * Dispatchers.IO and returns.
 */
package com.selrofen.app.data.wallpaper.repository

import com.selrofen.app.domain.wallpaper.repository.WallpaperRepository
import com.selrofen.data.helper.StoreProviderHelper
import com.selrofen.utils.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperRepositoryImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher
) : WallpaperRepository {

    override suspend fun isPhotoRotationEnabled(): Boolean {
        return withContext(ioDispatcher) {
            try {
                val savedWallpaper = StoreProviderHelper.getSavedWallpaper()
                // Comparing with true turns a null saved wallpaper into false.
                savedWallpaper?.isPhotoCollectionEnabled() == true
            } catch (e: Exception) {
                // Only the message is logged, and any exception yields false.
                Logger.e(TAG, "isPhotoRotationEnabled: ${e.message}")
                false
            }
        }
    }

    override suspend fun setPhotoRotation() {
        // Currently a no-op
        withContext(Dispatchers.IO) {
        }
    }

    companion object {
        private const val TAG = "WallpaperRepositoryImpl"
    }
}

/*
 * Returns true when the pictorial helper reports locked; otherwise returns true only when autoplay
 * is off, and in that case also launches the wallpaper-set-by-user update.
 */
package com.selrofen.internet.viewmodel

import com.selrofen.internet.data.PictorialDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsViewModel.shouldDisplayShowOnLockscreenUI(): Boolean =
    withContext(Dispatchers.Default) {
        PictorialDataHelper.getInstance()?.run {
            if (this.isLocked()) {
                return@withContext true
            }
        }
        isShowOnLockscreenEnabled().let {
            if (!it) {
                updateWallpaperSetByUserStatus()
            }
            !it
        }
    }

package com.selrofen.data

import android.content.Context
import android.net.Uri
import com.selrofen.data.helper.AppStoreHolder
import javax.inject.Inject

/** The settings' hold on the lock-screen wallpaper: back to System UI's own wallpaper (type 1), and the wallpaper state kept for it. */
class WallpaperHelper @Inject constructor(private val context: Context) {
    /** Takes System UI's wallpaper as the lock screen's again (as the type 2 to type 1 reset does). */
    suspend fun resetWallpaper() {
        DataUtils.getEntryPoint(context).downloadImage(Uri.parse("content://com.android.systemui/sign_of_wallpaper"), TabKeys.TabValues.HIGHLIGHTS)
        AppStoreHolder.getStore()?.isResetLS = true
        DataUtils.getEntryPoint(context).setIndex(2)
    }

    /** Stores the wallpaper slot System UI shows next. */
    fun setWallpaperState(state: Int) {
        AppStoreHolder.getStore()?.setWallpaperSlot(state)
    }
}

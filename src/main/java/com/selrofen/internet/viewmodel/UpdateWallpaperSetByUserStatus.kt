/*
 * Marks glance.user.wallpaper true in a launched coroutine when the pictorial helper exists, is
 * unlocked and autoplay is off; it never writes false.
 */
package com.selrofen.internet.viewmodel

import androidx.lifecycle.viewModelScope
import com.selrofen.internet.data.PictorialDataHelper
import kotlinx.coroutines.launch

internal fun SettingsViewModel.updateWallpaperSetByUserStatus() {
    viewModelScope.launch {
        PictorialDataHelper.getInstance()?.let { pictorialDataHelper ->
            if (!pictorialDataHelper.isLocked() && !contentDataHandler.isAutoPlayEnabled()) {
                pictorialDataHelper.setBooleanInApp(
                    "glance.user.wallpaper", true
                )
            }
        }
    }
}

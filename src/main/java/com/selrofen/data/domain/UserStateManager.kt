/*
 * Works out the user type on the IO dispatcher; checks run in order and the first match wins.
 */
package com.selrofen.data.domain

import android.content.Context
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import glance.sdk.GlanceSdkRegistry
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Which kind of lock-screen user this is, from System UI's switches, the SDK and the app's store. */
class UserStateManager @Inject constructor(private val context: Context) {
    suspend fun getUserType(): UserType = withContext(Dispatchers.IO) {
        val settings = PictorialSettings(context)
        // && short-circuits, so getGlanceSdk is reached only once the registry is initialized.
        val sdkOn = GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() &&
            GlanceSdkRegistry.getGlanceSdk().isEulaAccepted()
        when {
            // Play off wins over everything, even a personal wallpaper.
            !settings.isPlayEnabled -> UserType.GLANCE_DISABLED
            AppStoreHolder.getStore()?.getPersonalWallpaperSet() == true -> UserType.TYPE_4
            // E.g. SDK on with autoplay off gives TYPE_2; autoplay on, or SDK off, falls to
            // TYPE_1.
            sdkOn && !settings.isAutoPlayEnabled -> UserType.TYPE_2
            else -> UserType.TYPE_1
        }
    }
}

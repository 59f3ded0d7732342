/*
 * Refreshes lock screen state in a fixed order: it re-downloads the highlights image from a system
 * UI URI, flags the store for a lock screen reset, sets index 2, notifies and updates user fields.
 */
package com.selrofen.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.data.DataUtils
import com.selrofen.data.TabKeys
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService

internal suspend fun updateLockscreenState(context: Context, pr: BroadcastReceiver.PendingResult?) {
    DataUtils.getEntryPoint(context).downloadImage(
        Uri.parse("content://com.android.systemui/sign_of_wallpaper"),
        TabKeys.TabValues.HIGHLIGHTS
    )
    AppStoreHolder.getStore()?.isResetLS = true
    DataUtils.getEntryPoint(context).setIndex(2)
    PictorialNotifier(context).notifyUpdate()
    GlanceApiService.updateUserFields(context)
    // Finishing last keeps the broadcast pending until every suspended step completes.
    pr?.finish()
}

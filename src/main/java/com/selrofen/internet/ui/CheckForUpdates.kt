/*
 * Starts a content fetch and posts true to isGettingUpdated when isGlanceSdkInitialized says yes,
 * which the settings screen observes to show its updating state; otherwise it logs and shows a
 * short "update unavailable" toast.
 */
package com.selrofen.internet.ui

import android.app.Activity
import android.widget.Toast
import app.shared.core.log.DebugLog
import com.selrofen.internet.R
import com.selrofen.internet.viewmodel.SettingsViewModel

internal suspend fun checkForUpdates(model: SettingsViewModel, activity: Activity) {
    val isSdkInitialized = model.isGlanceSdkInitialized()
    if (isSdkInitialized) {
        model.fetchContent()
        model.isGettingUpdated.postValue(true)
    } else {
        DebugLog.log(null)
        Toast.makeText(
            activity,
            activity.getString(R.string.settings_update_unavailable),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/*
 * Shows a wallpaper-mix popup over a transparent, full-screen Compose row, but only when a global
 * setting flag equals 1 and the bridge SDK reports itself enabled; otherwise it finishes at once.
 * An optional "isLiveWallpaper" extra first writes the SET_SHOWONLS_STATE bridge value. Pressing
 * back and the popup's own callback both lead to optOutAndFinish, which writes the opt-out state,
 * logs analytics, updates user fields and removes the task.
 */
package com.selrofen.app.ui

import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.helper.AnalyticsEvents

class WallpaperMixPopupActivity : WallpaperMixPopupHiltBase() {
    val viewModel: AppViewModel by viewModels()

    /**
     * Back presses are treated as an opt-out too, so leaving this way also writes the bridge state
     * and closes the task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        optOutAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the setting is missing, getInt returns DEFAULT_VALUE (0), so the popup is skipped and
        // the activity finishes.
        if (Settings.Global.getInt(contentResolver, "glance_suw_completed", DEFAULT_VALUE) == 1) {
            if (BridgeSdkUtils.isBridgeEnabled(applicationContext)) {
                // Extra true sets the value to "false" and finishes with no UI; extra false sets
                // "true" and still shows the popup; no extra leaves it untouched.
                if (intent.hasExtra("isLiveWallpaper")) {

                    Log.i("WallpaperMixPopupActivity", "has isLiveWallpaper in extra")

                    if(intent.getBooleanExtra("isLiveWallpaper", false)) {
                        Log.i("WallpaperMixPopupActivity", "disable showon ls")
                        BridgeSdkUtils.setBridgeValue(this, "SET_SHOWONLS_STATE", false.toString())
                        finish()
                        return
                    } else {
                        Log.i("WallpaperMixPopupActivity", "enable showon ls")
                        BridgeSdkUtils.setBridgeValue(this, "SET_SHOWONLS_STATE", true.toString())
                    }

                }

                setContent {
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent, shape = RectangleShape),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WallpaperMix { optOutAndFinish() }
                    }
                }
            } else {
                Log.i("WallpaperMixPopupActivity", "onCreate: Not showing popup")
                finish()
            }
        } else {
            Log.i("WallpaperMixPopupActivity", "onCreate: Not showing popup")
            finish()
        }
    }

    private fun optOutAndFinish() {
        // Initialization runs before getVersion is read below.
        BridgeSdkUtils.initialize(applicationContext)
        // The state value format depends on the bridge SDK version.
        val state = when (BridgeSdkUtils.getVersion()) {
            BridgeSdkUtils.BridgeSDKVersion.V1 -> false.toString()
            BridgeSdkUtils.BridgeSDKVersion.V2 -> "0"
            else -> null
        }
        // For any other version no bridge value is written, but analytics, the user-field update
        // and task removal still happen.
        if (state != null) {
            BridgeSdkUtils.setBridgeValue(
                applicationContext,
                "SET_GLANCE_STATE",
                state
            )
        }
        AnalyticsEvents.trackPhotoRotation(applicationContext, "gallery_opt_out")
        viewModel.updateUserFields(true)
        finishAndRemoveTask()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

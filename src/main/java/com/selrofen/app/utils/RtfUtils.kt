/*
 * Turns the feature off on request. It notifies local settings that are still on, reports a
 * disabled status with source "RTF", and, in the status callback, tells an initialised SDK before
 * wiping app data.
 */
package com.selrofen.app.utils

import android.content.Context
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.data.PictorialSettings
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RtfUtils {
    /**
     * Only settings that are currently on get a notifier call.
     */
    fun disableGlance(context: Context) {
        val pictorialSettings = PictorialSettings(context)
        val notifier = PictorialNotifier(context)
        if (pictorialSettings.isPlayEnabled) {
            notifier.setEnablePlay(0)
        }
        if (pictorialSettings.isAutoPlayEnabled) {
            notifier.notifyUpdate()
        }
        if (pictorialSettings.swipeLeftGestureState2) {
            notifier.notifyRefresh()
        }
        // The callback below holds the only path to notifyRtfReceived and the data clear.
        val apiService = GlanceApiService()
        apiService.setGlanceStatus(
            source = "RTF",
            enable = false,
            context = context,
        ) {
            if (GlanceSdkRegistry.isInitialized()) {
                GlanceSdkRegistry.getGlanceSdk().notifyRtfReceived()
                PictorialLogger.logDebug(
                    "RtfWorker",
                    "notifyRtfReceived called"
                )
                // The clear runs on a GlobalScope IO coroutine after a 1000 ms delay. It is not
                // tied to any lifecycle, and it starts only after notifyRtfReceived has returned.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(1000)
                    DeviceUtils.clearApplicationData(context)
                }
            } else {
                // Without an initialised SDK, only this line is logged and app data is kept.
                Logger.d("Sdk not initialized:notifyRtfReceived")
            }
        }
    }
}

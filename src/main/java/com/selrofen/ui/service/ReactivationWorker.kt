/*
 * Runs as a scheduled WorkManager job that either raises a reactivation nudge or ends the nudge
 * cycle, depending on whether the bridge is enabled. doWork switches to the IO dispatcher and
 * branches on isGlanceEnabled. When it is false, showNudge pushes the nudge flag or text to the
 * bridge, then asks NudgeService to raise its count and enqueue the next ReactivationWorker. When
 * it is true, onGlanceEnabled shuts the bridge down, logs the nudge, marks it inactive, cancels
 * pending work and resets the count. The open hook methods let subclasses swap the NudgeService or
 * the branch logic.
 */
package com.selrofen.ui.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.helper.AnalyticsEvents
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.ui.R
import com.selrofen.utils.DeviceUtils
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that handles reactivation functionality
 */

@Suppress("MagicNumber")
open class ReactivationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    private val defaultNudgeService: NudgeService by lazy { NudgeService() }

    /**
     * Every NudgeService call in this class goes through this method rather than the field, so an
     * override replaces the service everywhere.
     */
    protected open fun getNudgeService(): NudgeService = defaultNudgeService

    /**
     * The label is computed once, on first use, so a bridge state change later in the same run
     * does not alter it.
     */
    private val sourceName: String by lazy {
        if (BridgeSdkUtils.isBridgeEnabled(appContext)) "wallpaper_ls" else "glance_ls"
    }

    internal companion object {
        private const val TAG = "NudgeService"
        private const val NUDGE_ENABLED_PREF_KEY = "glance.app.reactivation.enabled"
    }

    override suspend fun doWork(): Result {
        PictorialLogger.logDebug(TAG, "doWork called")
        // The result starts as failure and is set to success only in the nudge branch, so a run
        // that takes the onGlanceEnabled path reports failure.
        var result: Result = Result.failure()
        withContext(Dispatchers.IO) {
            if (!isGlanceEnabled()) {
                showNudge()
                result = Result.success()
                PictorialLogger.logDebug(TAG, "doWork updateNudgeCount called")
            } else {
                PictorialLogger.logDebug(TAG, "doWork glanceEnabled")
                onGlanceEnabled()
            }
        }
        return result
    }

    protected open fun onGlanceEnabled() {
        // shutting down bridge when glance is enabled
        BridgeSdkUtils.shutdownBridgeSdk(appContext)

        val value = sourceName

        DataUtils.logNudgeShown(appContext, value)

        AppStoreHolder.getStore()?.setNudgeActive(false)

        // cancelNudge cancels the unique work named after the current count, for example "work2",
        // and then resets the stored count to 0.
        getNudgeService().cancelNudge(appContext)
    }


    protected open fun isGlanceEnabled(): Boolean {
        return BridgeSdkUtils.isBridgeEnabled(appContext)
    }

    protected open fun showNudge() {
        // This block runs only when a store exists and the reactivation preference is true, and a
        // missing key counts as true. A null store skips everything, including the rescheduling.
        AppStoreHolder.getStore()?.takeIf { it.sharedPreferences.getBoolean(NUDGE_ENABLED_PREF_KEY, true) }?.let {
            val nudgeDetails = getNudgeService().fetchNudgeDetails(appContext)
            val nudgeText = nudgeDetails?.text ?: appContext.getString(R.string.ls_nudge_text)
            // On Android 13 and above, the bridge gets a 1 or 0 flag chosen by its status, and no
            // text is sent. Below 13, the text itself is sent. V1 writes a key-value pair and V2
            // writes the stored config, while other versions send nothing.
            if (DeviceUtils.isAndroid13AndAbove) {
                if (BridgeSdkUtils.getBridgeStatus(appContext) == 0) {
                    when (BridgeSdkUtils.getVersion()) {
                        BridgeSdkUtils.BridgeSDKVersion.V1 ->
                            BridgeSdkUtils.setBridgeValue(appContext, "glance.update.nudge", "1")
                        BridgeSdkUtils.BridgeSDKVersion.V2 -> BridgeSdkUtils.getStoredConfig()?.setNudgeFlag(1)
                        else -> Unit
                    }
                } else {
                    when (BridgeSdkUtils.getVersion()) {
                        BridgeSdkUtils.BridgeSDKVersion.V1 ->
                            BridgeSdkUtils.setBridgeValue(appContext, "glance.update.nudge", "0")
                        BridgeSdkUtils.BridgeSDKVersion.V2 -> BridgeSdkUtils.getStoredConfig()?.setNudgeFlag(0)
                        else -> Unit
                    }
                }
            } else {
                when (BridgeSdkUtils.getVersion()) {
                    BridgeSdkUtils.BridgeSDKVersion.V1 ->
                        BridgeSdkUtils.setBridgeValue(appContext, "GET_NUDGE_TEXT", nudgeText)
                    BridgeSdkUtils.BridgeSDKVersion.V2 -> BridgeSdkUtils.getStoredConfig()?.setNudgeText(nudgeText)
                    else -> Unit
                }
            }
            // Tracking for Nudge Show start
            AnalyticsEvents.trackReactivationNudge(appContext, "nudge_show_start", sourceName)
            AppStoreHolder.getStore()?.setNudgeActive(true)
            // This increments the count and then schedules the next worker. With the default hours
            // 24, 72, 240 and 720 and the count going from 0 to 1, the next delay is (72 - 24)
            // hours, which is 172800 seconds.
            getNudgeService().restartNudgeSchedule(appContext)
        }
    }
}

/*
 * Reads tagline and system UI values from a WorkManager job's input data and reports them through
 * the Glance SDK. The report runs only when the SDK registry says it is initialized. In that case
 * it sends an analytics event with the tappable-tagline flag, logs all four values and passes
 * three of them to the SDK controller. When the SDK is not initialized it logs an exception
 * instead. Any error thrown along the way is caught and logged.
 */
package com.selrofen.data.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.selrofen.data.TaglineAnalyticsHelper
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry

class SendUserFieldsStatusesWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    companion object {
        private const val TAG = "SendUserFieldsStatusesWork"
        private const val METHOD_NAME_SEND_USER_FIELDS_WORKER_STATUS = "send_user_fields_worker_status"
        private const val KEY_IS_TAPPABLE_TAGLINE_ENABLED = "is_tappable_tagline_enabled"
    }

    /**
     * Always returns success, so WorkManager does not retry this job even when the send fails or
     * the SDK is not initialized.
     */
    override fun doWork(): Result {
        val isTappableTaglineEnabled =
            inputData.getBoolean("key_tappable_tagline", false)
        val lockscreenState =
            inputData.getString("key_lockscreen_state")
        val systemUIVersion =
            inputData.getString("key_system_ui_version")
        // Falls back to -3 when the input data has no such key.
        val systemUITaglineState =
            inputData.getInt(
                "key_system_ui_tagline_state",
                -3
            )
        try {
            if (GlanceSdkRegistry.isInitialized()) {
                val context = appContext.applicationContext
                TaglineAnalyticsHelper.sendTaglineEvent(
                    context, METHOD_NAME_SEND_USER_FIELDS_WORKER_STATUS,
                    mapOf(KEY_IS_TAPPABLE_TAGLINE_ENABLED to isTappableTaglineEnabled),
                )
                // The cast expects the registered SDK to implement GlanceController, and a failing
                // cast is caught below.
                val sdk = GlanceSdkRegistry.getGlanceSdk() as GlanceController
                Logger.d(
                    "sendUserFieldsStatuses(); isTappableTaglineEnabled: %s, lockscreenState: %s," +
                            "systemUiVersion: %s, systemUITaglineState: %s",
                    isTappableTaglineEnabled, lockscreenState, systemUIVersion, systemUITaglineState
                )
                sdk.sendUserFieldsStatuses(
                    isTappableTaglineEnabled,
                    lockscreenState,
                    systemUIVersion
                )
            } else {
                Logger.logException(Exception("SendUserFieldsStatusesWorker - GlanceSdk is not initialized"))
            }
        } catch (t: Throwable) {
            PictorialLogger.logError(
                TAG, "Failed to send user fields statuses"
            )
        }
        return Result.Success()
    }
}

/*
 * One-shot worker that calls RtfUtils.disableGlance when the SDK is initialised and its controller
 * reports RTF as executed. Otherwise it does nothing, and it returns success in both cases, so it
 * never retries.
 */
package com.selrofen.app.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selrofen.app.utils.RtfUtils
import com.selrofen.utils.PictorialLogger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry

class RtfWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        PictorialLogger.logDebug(TAG, "doWork called")

        // SDK is initialised and RTF was already executed
        if(GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isRtfExecuted()) {
            RtfUtils.disableGlance(appContext)
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "RtfWorker"
    }
}

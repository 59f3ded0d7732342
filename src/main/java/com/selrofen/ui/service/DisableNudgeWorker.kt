package com.selrofen.ui.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selrofen.data.BridgeSdkUtils
import com.selrofen.data.DataUtils
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that disables the nudge functionality after specified duration
 */
@Suppress("MagicNumber")
internal class DisableNudgeWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "NudgeServiceDisableNudgeWorker"

        /**
         * Cancels the unique disable nudge work identified by [workName].
         *
         * @param context The context used to interact with the WorkManager.
         * @param workName The name of the unique work to be canceled.
         */
        fun cancelWork(context: Context, workName: String) {
            PictorialLogger.logDebug(TAG, "cancelWork called currentName = $workName")
            // NudgeService builds these names as "work<n>disable", so callers must pass the same
            // pattern.
            WorkManager.getInstance(context).cancelUniqueWork(workName)
        }
    }

    /**
     * Runs on the IO dispatcher and always returns success, so WorkManager never retries it. The
     * steps are to shut down the bridge, clear the nudge-active flag, and then log.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        PictorialLogger.logDebug(TAG, "doWork called")
        // shutting down bridge when time is up
        BridgeSdkUtils.shutdownBridgeSdk(appContext)
        AppStoreHolder.getStore()?.setNudgeActive(false)
        // This is read after shutdownBridgeSdk, so the source name reflects the bridge state after
        // shutdown.
        val sourceName = if (BridgeSdkUtils.isBridgeEnabled(appContext)) "wallpaper_ls" else "glance_ls"
        DataUtils.logNudgeShown(appContext, sourceName)
        Result.success()
    }
}

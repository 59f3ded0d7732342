/*
 * Background worker that logs and then asks PictorialNotifier to trigger a nudge with the
 * "disable" argument, and always reports success. scheduleDisableNudge enqueues it as unique work
 * under a name the caller gives, after a delay in seconds.
 */
package com.selrofen.app.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.utils.PictorialLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableNudgeWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val context = appContext;

    /**
     * Lazy, so the notifier is built on the IO dispatcher the first time doWork reads it.
     */
    private val contentDataNotifier by lazy {
        PictorialNotifier(context)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            PictorialLogger.logDebug(TAG, "doWork called")
            contentDataNotifier.triggerNudge("disable")
            Result.success()
        }
    }

    companion object {
        private const val TAG = "NudgeServiceImpl" + "DisableNudgeWorker"
        fun scheduleDisableNudge(delaySeconds: Long, context: Context, workName: String) {
            // REPLACE cancels any pending request with the same name, so scheduling 30 and then 60
            // seconds under one name leaves only the 60-second run.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<DisableNudgeWorker>()
                        .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                        .build()
                )
        }
    }
}

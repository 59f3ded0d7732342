/*
 * Runs as a WorkManager job. When the pictorial setting is off, it triggers pictorial with source
 * worker and succeeds. When the setting is already on, it resets the nudge chain, triggers with
 * source ui and returns failure.
 */
package com.selrofen.internet.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.common.core.log.DebugLog
import com.selrofen.internet.data.ContentDataHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReactivationWorker(
        val appContext: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Cancels by unique work name, matching the work-plus-count names NudgeService enqueues.
         */
        fun cancelWork(context: Context, workName: String) {
            DebugLog.d("cancelled")
            WorkManager.getInstance(context).cancelUniqueWork(workName)
        }
    }

    private val contentDataHandler by lazy { ContentDataHandler(appContext) }
    private val nudgeService by lazy { NudgeService() }

    override suspend fun doWork(): Result {
        var result: Result = Result.failure()
        DebugLog.d("ReactivationWorker")

        // The settings read, the config store write and the provider insert all run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            if (contentDataHandler.isPictorialEnabled().not()) {
                contentDataHandler.triggerPictorial("worker")
                result = Result.success()
                DebugLog.d("NudgeService Work Success")
            } else {
                DebugLog.d("Pictorial already On")
                nudgeService.resetNudge(appContext)
                contentDataHandler.triggerPictorial("ui")
            }
        }
        return result
    }
}

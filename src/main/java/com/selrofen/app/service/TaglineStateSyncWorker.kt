/*
 * Syncs tagline state through GlanceAppUtils once the SDK config has loaded. scheduleWork enqueues
 * a one-time run only if WorkStateChecker finds no active unique work under NAME. The run waits
 * five minutes and needs a connected network. doWork retries until the config is ready.
 */
package com.selrofen.app.service

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.data.helper.WorkStateChecker
import com.selrofen.utils.PictorialLogger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaglineStateSyncWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            PictorialLogger.logDebug(TAG, "doWork called for $TAG")

            // A configLastUpdated value of 0 or less is treated as config not yet fetched, so the
            // sync waits for it.
            if(GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated > 0) {
                GlanceAppUtils.syncTaglineState(appContext)
                Result.success()
            } else{
                // With the linear one-hour backoff, retries wait about one hour, then two, then
                // three, and so on. The wait grows with each attempt.
                Result.retry()
            }
        }
    }

    companion object {
        private const val TAG = "TaglineStateSyncWorker"
        private const val NAME = "TAGLINE_STATE_SYNC_WORKER"

        fun scheduleWork(context: Context) {
            // scheduleWork returns at once, and the state check and the enqueue happen later on
            // IO. Two quick calls can both pass the check before either one enqueues.
            GlobalScope.launch(Dispatchers.IO) {
                if(!WorkStateChecker.isUniqueWorkActive(context, NAME)) {
                    PictorialLogger.logDebug(TAG, "Scheduling one-time work for $NAME")

                    // This is only reached when the checker reports no active work, so REPLACE
                    // overwrites only an entry under NAME that is not active.
                    WorkManager.getInstance(context).enqueueUniqueWork(
                        NAME,
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<TaglineStateSyncWorker>()
                            .setInitialDelay(Duration.ofMinutes(5))
                            .setConstraints(Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                            .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofHours(1))
                            .build()
                    )
                }
            }
        }
    }
}

/*
 * Periodically refreshes user fields in the background. The worker calls
 * GlanceApiService.updateUserFields once per run. The companion schedules it as named unique
 * periodic work that needs a network connection. It stores the last requested interval in the
 * preference store and compares against it on each call. That comparison decides whether to
 * enqueue, cancel or do nothing.
 */
package com.selrofen.data.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.selrofen.app.GlanceApplication
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.helper.WorkStateChecker
import com.selrofen.utils.PictorialLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegularUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Success is returned once updateUserFields returns.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        PictorialLogger.logDebug(TAG, "doWork called for RegularUpdateWorker")
        GlanceApiService.updateUserFields(appContext)
        Result.success()
    }

    companion object {

        private const val TAG = "RegularUpdateWorker"
        /**
         * This name ties together the enqueue, the cancel and the active check, so all three act
         * on the same unique work.
         */
        private const val REGULAR_UPDATE_WORKER = "RegularUpdateWorker"
        /**
         * This preference key holds the last requested interval, in milliseconds.
         */
        private const val REGULAR_UPDATE_INTERVAL = "glance.regular.update.interval"

        @JvmStatic
        fun schedulePeriodicWork(interval: Long, application: GlanceApplication) {
            // The launch lets the call return at once; the store read and scheduling happen later,
            // on the Default dispatcher.
            GlobalScope.launch(Dispatchers.Default) {
                // If no store is available, nothing is scheduled or cancelled.
                AppStoreHolder.getStore()?.let { preferenceStore ->
                    val uniqueWorkName = REGULAR_UPDATE_WORKER
                    val context = application
                    val oldInterval =
                        preferenceStore.getLong(REGULAR_UPDATE_INTERVAL, 0L)
                    // The new interval is saved before any decision, even when it is zero or
                    // negative, and later calls compare against it.
                    preferenceStore.putLong(REGULAR_UPDATE_INTERVAL, interval)
                    PictorialLogger.logDebug(
                        TAG,
                        "Regular update worker => new interval - $interval, old interval - $oldInterval"
                    )

                    // A zero or negative interval cancels any scheduled work and stops here.
                    if (interval <= 0) {
                        PictorialLogger.logDebug(TAG, "cancelWork called currentName = $uniqueWorkName")
                        WorkManagerImpl.getInstance(context).cancelUniqueWork(uniqueWorkName)
                        return@launch
                    }

                    // Enqueues when the work is not active or the interval changed. For example,
                    // with an old interval of 3600000 and a new one of 3600000 on active work,
                    // nothing happens; a new value of 7200000 re-enqueues.
                    if (!WorkStateChecker.isUniqueWorkActive(context, REGULAR_UPDATE_WORKER) ||
                        interval != oldInterval
                    ) {
                        PictorialLogger.logDebug(
                            TAG,
                            "Scheduling periodic work for $uniqueWorkName with new interval = ${interval}ms"
                        )
                        val workManager = WorkManagerImpl.getInstance(context)
                        // UPDATE changes the existing periodic request in place instead of
                        // cancelling it; WorkManager raises intervals below its fifteen-minute
                        // minimum to that minimum.
                        workManager.enqueueUniquePeriodicWork(
                            uniqueWorkName,
                            ExistingPeriodicWorkPolicy.UPDATE,
                            PeriodicWorkRequestBuilder<RegularUpdateWorker>(interval, TimeUnit.MILLISECONDS)
                                .setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                )
                                .build()
                        )
                    }
                } ?: Unit
            }
        }
    }
}

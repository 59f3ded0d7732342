/*
 * Delays the first user-field upload until the Glance SDK has fetched its config.
 * DataUtils.updateLockscreenState calls scheduleWork while the config timestamp is still zero, and
 * the work runs after a five-minute delay on a connected network. doWork ends with success once
 * the "glance.app.userfields.update.triggered" flag is set, which DataUtils sets after sending
 * fields itself. Otherwise it calls GlanceApiService.updateUserFields or asks WorkManager to
 * retry.
 */
package com.selrofen.data

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.helper.WorkStateChecker
import com.selrofen.data.service.GlanceApiService
import com.selrofen.utils.PictorialLogger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Worker that sends the user fields once the SDK config has been fetched.
 *
 * It retries while the SDK is not initialized or has no config yet.
 */
class InitialUserUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "InitialUserUpdateWorker"
        /**
         * Unique-work name shared by the active-work check and enqueueUniqueWork.
         */
        const val WORKER_NAME = "INITIAL_USER_UPDATE_WORKER"

        fun scheduleWork(context: Context) {
            // Runs the active-work check on a background coroutine so callers don't have to
            // suspend. When the checker reports the name as active, nothing is enqueued and the
            // pending request keeps its delay.
            GlobalScope.launch(Dispatchers.Default) {
                if (!WorkStateChecker.isUniqueWorkActive(context, WORKER_NAME)) {
                    PictorialLogger.logDebug(
                        TAG,
                        "Scheduling one-time work for " + WORKER_NAME
                    )
                    // Linear backoff adds one hour per attempt, so retries follow about 1h, 2h, 3h
                    // after the runs that asked to retry.
                    val workRequest = OneTimeWorkRequest.Builder(
                        InitialUserUpdateWorker::class.java
                    )
                        .setInitialDelay(
                            Duration.ofMinutes(5)
                        )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )

                        .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofHours(1))
                        .build()
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            WORKER_NAME,
                            ExistingWorkPolicy.REPLACE,
                            workRequest
                        )
                }
            }
        }
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        PictorialLogger.logDebug(TAG, "doWork called for InitialUserUpdateWorker")

        // A set triggered flag means fields were already sent, so the work ends without calling
        // the service; a missing store reads as not sent.
        if (AppStoreHolder.getStore()?.let { store ->
                store.sharedPreferences.getBoolean(
                    "glance.app.userfields.update.triggered", false
                )
            } == true) {
            return@withContext Result.success()
        }

        // The config counts as fetched when its last-updated timestamp is above zero. Until then,
        // retry() reschedules the work with the backoff above instead of failing it.
        if (GlanceSdkRegistry.isInitialized() &&
            (GlanceSdkRegistry.getGlanceSdk() as GlanceController).configStore.configLastUpdated > 0) {
            GlanceApiService.updateUserFields(appContext)
            Result.success()
        } else {
            Result.retry()
        }
    }
}

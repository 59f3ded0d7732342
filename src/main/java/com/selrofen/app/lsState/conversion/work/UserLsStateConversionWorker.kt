/*
 * Runs as a WorkManager job that, once the Glance SDK reports initialized, fetches the user
 * ls-state conversion handler from the application's Hilt component and runs its conversion,
 * returning success afterwards.
 */
package com.selrofen.app.lsState.conversion.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selrofen.app.di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import glance.sdk.GlanceSdk

class UserLsStateConversionWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Retry while the SDK is not initialized; give up once the attempt count exceeds 4.
        if (!GlanceSdk.isInitialized()) {
            // runAttemptCount is 0 on the first run, so runs with counts 0 through 4 ask for a
            // retry and the run with count 5 fails for good.
            return if (runAttemptCount <= 4) {
                Result.retry()
            } else {
                Result.failure()
            }
        }

        // The worker gets its dependency through an entry point on the application component
        // rather than through constructor injection.
        val appEntryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(appContext)
        val userLsStateConversionHandler = appEntryPoint.userLsStateConversionHandler()
        userLsStateConversionHandler.convert()
        return Result.success()
    }
}

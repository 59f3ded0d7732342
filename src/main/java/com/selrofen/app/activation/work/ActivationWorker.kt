/*
 * Runs one periodic activation check under WorkManager. It first stamps the current time into
 * shared preferences. It then asks the activation handler, taken from the application's Hilt entry
 * point, to check activation, and ActivationCheckCallback receives the outcome. The stamp is
 * written before the check starts, so it marks when a check was attempted.
 */
package com.selrofen.app.activation.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.selrofen.app.activation.ActivationHandlerProvider
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.utils.PictorialLogger
import dagger.hilt.android.EntryPointAccessors

/**
 * Worker that runs the periodic activation check.
 */
class ActivationWorker(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    @SuppressLint("LongLogTag")
    override fun doWork(): Result {
        PictorialLogger.logDebug("GlanceActivation", "Initiating periodic activation check")
        val store = AppStoreHolder.getStore()
        // When no store is available the timestamp is skipped, but the check still runs.
        store?.let {
            val timeNow = System.currentTimeMillis()
            it.sharedPreferences.edit().putLong(
                "glance.app.activate.checkedAt",
                timeNow
            ).apply()
        }
        runActivationCheck()
        // The returned Result does not depend on what the callback later receives; this method
        // reports success once checkActivation returns.
        return Result.success()
    }

    private fun runActivationCheck(){
        // The handler is looked up here rather than injected, since this worker is built with only
        // a context and parameters.
        val activationProvider =
            EntryPointAccessors.fromApplication(appContext, ActivationHandlerProvider::class.java)
        activationProvider.activationHandler.checkActivation(
            appContext,
            ActivationCheckCallback(this)
        )
    }
}

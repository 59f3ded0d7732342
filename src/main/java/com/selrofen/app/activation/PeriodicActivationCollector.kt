/*
 * Turns each PeriodicActivationMeta from schedulePeriodicActivationCheck into WorkManager state
 * for the unique "periodicActivationCheck" job that runs ActivationWorker. When the flag is off it
 * only logs; otherwise it cancels the job and enqueues a fresh one if the interval is positive,
 * then logs whether work is scheduled.
 */
package com.selrofen.app.activation

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.selrofen.app.activation.work.ActivationWorker
import com.selrofen.utils.PictorialLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodicActivationCollector(
    private val handler: GlanceActivationHandler,
    private val context: Context,
) :
    FlowCollector<GlanceActivationHandler.PeriodicActivationMeta> {

    override suspend fun emit(value: GlanceActivationHandler.PeriodicActivationMeta) {
        // An unchanged stored interval leaves any existing job as it is.
        if (!value.rescheduleCurrentWork) {
            PictorialLogger.logDebug(
                "GlanceActivation",
                "No change in periodic work and current work state is " + handler.isPeriodicWorkScheduled(context)
            )
        } else {
            val wm = WorkManagerImpl.getInstance(context)
            // Cancelling first means a duration of -1 leaves no periodic job at all.
            wm.cancelUniqueWork("periodicActivationCheck")
            if (value.duration > 0) {
                PictorialLogger.logDebug("GlanceActivation", "scheduling periodic work")
                // Constraint: the work should run only when device has an active internet connection.
                val network = Constraints.Builder().apply {
                    setRequiredNetworkType(NetworkType.CONNECTED)
                }.build()
                val periodicWorkRequest =
                    PeriodicWorkRequest.Builder(
                        ActivationWorker::class.java,
                        value.duration,
                        TimeUnit.MILLISECONDS
                    ).apply {
                        setConstraints(network)
                        // The initial delay equals the period, so the first run comes one full
                        // interval after scheduling, such as 24 hours, not at once.
                        setInitialDelay(value.duration, TimeUnit.MILLISECONDS)
                    }.build()
                // After the cancel above no live job holds this name, so this enqueues the new
                // request fresh.
                wm.enqueueUniquePeriodicWork(
                    "periodicActivationCheck",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    periodicWorkRequest
                )
            }
            PictorialLogger.logDebug(
                "GlanceActivation",
                "IsWorkScheduled " + handler.isPeriodicWorkScheduled(context)
            )
        }
    }
}

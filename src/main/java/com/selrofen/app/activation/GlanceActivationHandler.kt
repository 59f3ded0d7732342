/*
 * Runs activation checks and keeps their polling schedule in step with a remote interval.
 * checkActivation sends device details to the activation API, and its callback then calls
 * schedulePeriodicActivationCheck. That method fetches an interval in hours, stores it under one
 * key in AppStoreHolder's store, and emits a PeriodicActivationMeta through a callbackFlow to
 * PeriodicActivationCollector, which sets up the WorkManager job. The stored hours value is the
 * shared state read by getCheckIntervalMillis and by the changed-or-not flag.
 */
package com.selrofen.app.activation

import android.content.Context
import android.os.Build
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.selrofen.R
import com.selrofen.activation.api.ActivationApi
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.data.DataUtils
import com.selrofen.data.Outcome
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.utils.PictorialLogger
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

internal class GlanceActivationHandler @Inject constructor(
    private val glanceActivationClient: ActivationApi
) {

    /**
     * Sends the request from a GlobalScope IO coroutine and returns at once; the result arrives in
     * CheckActivationCallback.
     */
    fun checkActivation(context: Context, callback: ActivationCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            glanceActivationClient.getGlanceActivation(
                sanitizeParam(DataUtils.getDeviceRegion(context)),
                sanitizeParam(with(DataUtils.getSystemProperty(if (DataUtils.systemUiType == Outcome.Failure.INSTANCE) "ro.vendor.oplus.regionmark" else "ro.boot.regionmark", "")) {
                    if (!this.isNullOrEmpty()) "r$this" else null
                }),
                sanitizeParam(null),
                sanitizeParam(Build.MODEL),
                sanitizeParam(Build.VERSION.SDK_INT.toString()),
                sanitizeParam(Build.MANUFACTURER),
                "com.selrofen.internet",
                "5.8.0",
                sanitizeParam(null)
            ).enqueue(CheckActivationCallback(callback, this@GlanceActivationHandler, context = context))
        }
    }

    /**
     * The lock covers only launching the coroutine; the fetch and scheduling run later inside it.
     */
    @Synchronized
    fun schedulePeriodicActivationCheck(context: Context) {
        GlobalScope.launch {
            callbackFlow {
                val firebaseRemoteConfig = Firebase.remoteConfig
                val configSettings = remoteConfigSettings {
                    // 43200 seconds is 12 hours, so a fetch within 12 hours of the last one can
                    // return cached values.
                    minimumFetchIntervalInSeconds = 43200
                }
                firebaseRemoteConfig.apply {
                    setDefaultsAsync(R.xml.remote_config_defaults)
                    setConfigSettingsAsync(configSettings)
                }
                firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
                    // Read before any write so the emitted flag can show whether this run changed
                    // the stored interval; a missing store counts as 0.
                    val oldIntervalHours = AppStoreHolder.getStore()?.getLong(
                        "glance.app.activate.check.interval.realme",
                        0L
                    ) ?: 0L
                    if (it.isSuccessful) {
                        PictorialLogger.logDebug(
                            "GlanceActivation",
                            "Fetch firebase config successful and cloud control polling config is " + firebaseRemoteConfig.getLong("activation_check_interval_realme") + " hours"
                        )
                        AppStoreHolder.getStore()?.putLong(
                            "glance.app.activate.check.interval.realme",
                            firebaseRemoteConfig.getLong("activation_check_interval_realme")
                        )
                    } else {
                        // On a failed fetch, 24 hours is stored only when nothing is stored yet.
                        ensureDefaultInterval()
                    }
                    trySend(
                        PeriodicActivationMeta(
                            getCheckIntervalMillis(),
                            oldIntervalHours != AppStoreHolder.getStore()?.getLong(
                                "glance.app.activate.check.interval.realme",
                                0L
                            ) ?: 0L
                        )
                    )
                    // Closes only when the task has no exception; otherwise the failure listener
                    // sends its own meta with rescheduling off and closes.
                    if (it.exception == null) close()
                }.addOnFailureListener {
                    ensureDefaultInterval()
                    trySend(PeriodicActivationMeta(getCheckIntervalMillis(), false))
                    close()
                }
                // The empty close block keeps the flow open until a listener closes it.
                awaitClose { }
            }.collect(PeriodicActivationCollector(this@GlanceActivationHandler, context))
        }
    }

    /**
     * duration is in milliseconds and is -1 when no work should be enqueued.
     */
    data class PeriodicActivationMeta(val duration: Long, val rescheduleCurrentWork: Boolean)

    /**
     * Stored hours above 0 become milliseconds, so 24 gives 86,400,000; 0 or less gives -1; a
     * missing store falls back to 48 hours.
     */
    private fun getCheckIntervalMillis(): Long =
        AppStoreHolder.getStore()?.getLong(
            "glance.app.activate.check.interval.realme",
            0L
        )?.let {
            if (it > 0L)
                TimeUnit.HOURS.toMillis(
                    it
                ) else -1L
        }
            ?: TimeUnit.HOURS.toMillis(48L)

    private fun ensureDefaultInterval() {
        AppStoreHolder.getStore()?.run {
            if (getLong("glance.app.activate.check.interval.realme", 0L) == 0L)
                putLong("glance.app.activate.check.interval.realme", 24L)
        }
    }

    /**
     * Null, empty or whitespace-only values become the literal string "null".
     */
    private fun sanitizeParam(param: String?): String =
        if (param.isNullOrBlank()) "null" else param

    internal fun isPeriodicWorkScheduled(context: Context): Boolean {
        // The result reflects the last work info returned for the unique work
        var isWorkScheduled = false
        try {
            // get() blocks until WorkManager returns the list; an empty list or any caught
            // exception leaves the result false.
            for (alarm in WorkManagerImpl.getInstance(context)
                .getWorkInfosForUniqueWork("periodicActivationCheck")
                .get()) {
                isWorkScheduled =
                    (alarm.state === WorkInfo.State.RUNNING) or (alarm.state === WorkInfo.State.ENQUEUED)
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isWorkScheduled
    }
}

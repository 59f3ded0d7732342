package com.selrofen.ui.service

import android.content.Context
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.data.service.GlanceApiService
import com.selrofen.data.store.PreferenceStore
import com.selrofen.utils.PictorialLogger
import glance.internal.sdk.config.ReactivationNudgeDetails
import glance.sdk.GlanceSdkRegistry
import java.util.concurrent.TimeUnit

/**
 * Service to handle nudge functionality.
 */
@Suppress("SameParameterValue", "MagicNumber")
open class NudgeService {
    private val tag: String = "NudgeService"

    private val glanceApiService: GlanceApiService by lazy { GlanceApiService() }
    /**
     * `by lazy` caches the first value, null included. If AppStoreHolder.store is null on first
     * access, every count read and write on this instance is skipped.
     */
    private val appConfigStore by lazy {
        AppStoreHolder.getStore()
    }

    private companion object {
        private const val NUDGE_COUNT_PREF_KEY = "glance.nudge.count"
    }

    /**
     * Fetches the nudge details from Glance.
     * Returns null if the Glance SDK is not initialized.
     */
    fun fetchNudgeDetails(context: Context): ReactivationNudgeDetails? {
        // Returns null until the SDK is initialized, and callers then fall back to built-in
        // defaults.
        if (GlanceSdkRegistry.isInitialized()) {
            return glanceApiService.glanceApi.reactivationNudge
        }
        return null
    }
    private fun fetchNudgeDetailsFallback(context: Context): ReactivationNudgeDetails? {
        if (GlanceSdkRegistry.isInitialized()) {
            return glanceApiService.glanceApi.activationNudge
        }
        return null
    }
    /**
     * Returns the number of nudges that have been shown.
     *
     * @return The number of nudges that have been shown.
     */
    fun getNudgeCount(): Int = getAppConfigStore()?.sharedPreferences?.getInt(NUDGE_COUNT_PREF_KEY, 0) ?: 0

    @JvmName("appConfigStoreOrNull")
    private fun getAppConfigStore(): PreferenceStore? = appConfigStore

    /**
     * Updates the nudge count. If [isReset] is true or [getAppConfigStore()] is null, resets the count to 0.
     * Otherwise, increments the nudge count by 1.
     *
     * @param isReset Indicates whether to reset the nudge count to 0.
     *                Default value is true.
     */
    fun updateNudgeCount(isReset: Boolean = true) {
        // With a null store neither branch writes anything, so the count is not reset in that
        // case. The increment below is a read-then-write, not atomic.
        if (isReset || getAppConfigStore() == null) {
            // core-ktx edit applies asynchronously, but SharedPreferences updates its in-memory
            // value at once, so the getInt calls that follow see it.
            getAppConfigStore()?.sharedPreferences?.let { it.edit { putInt(NUDGE_COUNT_PREF_KEY, 0) } }
        } else {
            getAppConfigStore()?.sharedPreferences?.let { preference ->
                val count = preference.getInt(NUDGE_COUNT_PREF_KEY, 0)
                preference.edit {
                    putInt(NUDGE_COUNT_PREF_KEY, count + 1)
                }
            }
        }
        PictorialLogger.logDebug(tag, "updateNudgeCount value = ${getAppConfigStore()?.sharedPreferences?.getInt(NUDGE_COUNT_PREF_KEY, 0)}")
    }

    /**
     * Cancels the disable nudge work of the previous nudge if the nudge count is greater than 0.
     *
     * @param context The context used to interact with the WorkManager.
     */
    open fun cancelNudgeWork(context: Context?) {
        context?.let {
            val index = getNudgeCount()
            if (index > 0) {
                // Must match the name built in scheduleDisableNudgeWorker: "work${index -
                // 1}disable".
                DisableNudgeWorker.cancelWork(it, "work${index - 1}disable")
            }
        }
    }

    /**
     * Cancels the nudge worker for the current nudge count and resets the nudge count.
     */
    open fun cancelNudge(context: Context?) {
        context?.let {
            // "work<count>" is the pending nudge enqueued by startNudgeWorker for this count. The
            // reset below runs even when context is null.
            cancelWork(it, "work${getNudgeCount()}")
        }
        // Always reset nudge count
        updateNudgeCount()
    }

    /**
     * Cancels a unique work identified by [workerName] using WorkManager in the given [context].
     * Logs the operation for debugging purposes.
     *
     * @param context The context used to interact with the WorkManager.
     * @param workerName The name of the unique work to be canceled.
     */
    fun cancelWork(context: Context, workerName: String) {
        PictorialLogger.logDebug(tag, "cancelNudgeWorker -> cancelWork")
        PictorialLogger.logDebug(tag, "cancelWork called currentName = $workerName")
        WorkManager.getInstance(context).cancelUniqueWork(workerName)
    }

    /**
     * Schedules the next nudge based on the current nudge count.
     * If there is a valid next nudge duration, schedules the nudge using WorkManager.
     * If the next nudge duration is invalid, schedules the disable nudge worker and resets
     * the nudge count.
     * Additionally, if there is an existing nudge, schedules the disable nudge worker.
     *
     * @param context The context used to access resources and services.
     */
    open fun scheduleNudgeWorker(context: Context?) {
         // index is read once. The reset at the end of the null branch does not change it, so the
         // check further down still uses the old value.
         context?.let { con ->
            val index = getNudgeCount()
            val nextNudgeDuration = getNextNudgeDuration(con, index)
            nextNudgeDuration?.let { duration ->
                if (index > 0) {
                    // restartNudgeSchedule has already incremented the count, so this cancels the
                    // nudge work enqueued for the previous count.
                    disableWorker(con, index)
                }
                startNudgeWorker(con, index, duration)
            } ?: run {
                // When index > 0 this is enqueued again below under the same name. REPLACE makes
                // the second request win.
                scheduleDisableNudgeWorker(con, index)
                PictorialLogger.logDebug(tag, "ReactivationWorker invalid time duration")
                updateNudgeCount()
            }
            // Disabling worker started
            if (index > 0) {
                scheduleDisableNudgeWorker(con, index)
            }
        }
    }

    /**
     * Starts a one-time nudge worker using the provided context, index, and nexDuration.
     * The nudge worker is scheduled to run after the specified next duration.
     *
     * @param context The context used to access the WorkManager.
     * @param index The index used to create the unique work name.
     * @param nexDuration The duration after which the nudge worker should run.
     */
    private fun startNudgeWorker(context: Context, index: Int, nexDuration: Long) {
        PictorialLogger.logDebug(tag, "ReactivationWorker startOneTimeWork called, getNextNudgeDuration = $nexDuration")
        val currentName = "work$index"
        PictorialLogger.logDebug(tag, "startNudgeWorker -> startOneTimeWork")
        // REPLACE restarts the delay from now if a nudge for this index is already pending.
        WorkManager.getInstance(context).enqueueUniqueWork(
            currentName,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<ReactivationWorker>().setInitialDelay(nexDuration, TimeUnit.SECONDS).build()
        )
    }

    /**
     * Disables the worker associated with the given index.
     * This method cancels the unique work of the previous index in the WorkManager.
     *
     * @param context The context used to interact with the WorkManager.
     * @param index The index used to identify the unique work to be canceled.
     */
    private fun disableWorker(context: Context, index: Int) {
        val currentName = "work${index - 1}"
        cancelWork(context, currentName)
    }

    /**
     * Schedules a disable nudge worker to run after a specified delay. This method retrieves nudge details
     * to determine the duration for disabling the nudge functionality, and then schedules a one-time work request
     * to handle the disabling process. The work request is enqueued with a unique name and a replace policy,
     * ensuring that any previous work with the same name is replaced.
     *
     * @param context The context used to interact with the WorkManager and fetch nudge details.
     * @param index The index used to create a unique work name for the disabling process.
     */
    open fun scheduleDisableNudgeWorker(context: Context, index: Int) {
        PictorialLogger.logDebug(tag, "DisableNudgeWorker startOneTimeWork")
        // Uses index - 1, the nudge just shown. At index 0 the name is "work-1disable".
        val currentName = "work${index - 1}disable"
        // Holds hours from durationForDisablingInHrs, with 12 when details are unavailable. For
        // example, 12 × 60 × 60 = 43,200 seconds of delay.
        val durationForDisablingInSeconds = fetchNudgeDetails(context)?.durationForDisablingInHrs?.toLong()
            ?: 12L
        val durationForDisablingInSecondsConverted =
            durationForDisablingInSeconds.times(60L)
                .times(60L)
        WorkManager.getInstance(context).enqueueUniqueWork(
            currentName,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<DisableNudgeWorker>().setInitialDelay(durationForDisablingInSecondsConverted, TimeUnit.SECONDS).build()
        )
    }
    /**
     * Returns the duration (in seconds)
     * for the next nudge based on the currentNudge and durationsForEnablingInHrs nudge fetched from remote scheduling
     *
     * @param context The application context.
     * @param currentNudge The current nudge count.
     * @return The duration (in seconds) for the next nudge,
     * or null if there are no recorded durations left.
     */
    fun getNextNudgeDuration(context: Context, currentNudge: Int): Long? {
        // The entries are cumulative hours, and each delay is the gap from the previous entry.
        // With the defaults: index 0 gives 24 h (86,400 s), 1 gives 48 h, 2 gives 168 h, 3 gives
        // 480 h, and 4 gives null. An empty list yields null at index 0.
        val durationsForEnablingInHrs = fetchNudgeDetails(context)?.durationsForEnablingInHrs
            ?: listOf(24, 72, 240, 720)
        return if (currentNudge < durationsForEnablingInHrs.size) {
            val durationInHours = if (currentNudge == 0) {
                durationsForEnablingInHrs[0].toLong()
            } else {
                val previousDuration = durationsForEnablingInHrs[currentNudge - 1]
                val currentDuration = durationsForEnablingInHrs[currentNudge]
                (currentDuration - previousDuration).toLong()
            }
            durationInHours
                .times(60L)
                .times(60L)
        } else {
            null
        }
    }

    /**
     * Increments the nudge count and schedules the next nudge worker.
     *
     * @param context The context used to interact with the WorkManager and to access nudge-related resources.
     */
    open fun restartNudgeSchedule(context: Context?) {
        // Incrementing first moves both the work name and the duration index forward. For example,
        // count 0 becomes 1: work0 is cancelled, work1 is queued after 48 h, and work0disable is
        // queued after 12 h.
        updateNudgeCount(false)
        scheduleNudgeWorker(context)
    }
}

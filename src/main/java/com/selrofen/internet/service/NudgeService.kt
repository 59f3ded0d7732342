/*
 * Schedules a chain of one-time reactivation jobs whose delay grows with a nudge count kept in the
 * shared config store. scheduleWork picks the delay for the current count, cancels the previous
 * count's job and enqueues a unique job named work plus the count. resetNudge cancels the current
 * job and sets the count to 0. This class never increments the count itself; only
 * updateNudgeCount(false) does.
 */
package com.selrofen.internet.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.common.core.log.DebugLog
import com.selrofen.internet.data.PictorialDataHelper
import java.util.concurrent.TimeUnit

class NudgeService {
    companion object {
    }

    /**
     * Captured on first use; if PictorialDataHelper has no instance then, this stays null for the
     * object's lifetime and the count reads 0.
     */
    private val appConfigStore by lazy { PictorialDataHelper.getAppConfigStore() }


    /**
     * Cancel the work if there is an exist
     * Reset the nudge count in shared pref
     */
    fun resetNudge(context: Context?) {
        context?.let {
            "work${getNudgeCount()}".let { tag ->
                ReactivationWorker.cancelWork(it, tag)
            }
        }
        updateNudgeCount(true)
    }

    fun getNudgeCount(): Int {
        return getAppConfigStore()?.getNudgeCount() ?: 0
    }

    fun scheduleWork(context: Context?) {
        context?.let {
            val nudgeCount = getNudgeCount()

            // Delays are in seconds: count 0 waits one day (86400), 1 two days, 2 seven days, 3
            // twenty days; any other count ends the chain.
            when (nudgeCount) {
                0 -> {
                    86400L
                }
                1 -> {
                    172800L
                }
                2 -> {
                    604800L
                }
                3 -> {
                    1728000L
                }
                else -> {
                    null
                }
            }?.let { delay ->
                DebugLog.d("schedule worker")
                // For count 2, job work1 is cancelled and work2 is enqueued; REPLACE supersedes
                // any pending job already named work2.
                if (nudgeCount > 0) {
                    "work${nudgeCount - 1}".let { tag ->
                        ReactivationWorker.cancelWork(it, tag)
                    }
                }
                val tag = "work${nudgeCount}"
                val workManager: WorkManager =
                        WorkManager.getInstance(it)

                val request = OneTimeWorkRequestBuilder<ReactivationWorker>()
                        .setInitialDelay(delay, TimeUnit.SECONDS)
                        .build()

                workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, request)
            } ?: run {
                DebugLog.d("NudgeCount finish")
                updateNudgeCount(true)
            }
        }
    }

    /**
     * Update nudge count in shared pref
     */
    fun updateNudgeCount(reset: Boolean) {
        when {
            reset || getAppConfigStore() == null -> {
                getAppConfigStore()?.set("glance.nudge.count", 0)
            }
            else -> {
                var value = getAppConfigStore()?.run {
                    getNudgeCount()
                } ?: 0
                value++
                getAppConfigStore()?.set("glance.nudge.count", value)
            }
        }
        DebugLog.d("updateNudgeCount value = ${getAppConfigStore()?.getNudgeCount()}")
    }

    private fun getAppConfigStore() = appConfigStore


}

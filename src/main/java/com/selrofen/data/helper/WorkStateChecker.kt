package com.selrofen.data.helper

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * get() blocks until WorkManager answers. Failures reach the caller as ExecutionException or
 * InterruptedException.
 */
object WorkStateChecker {

    /**
     * Blocking call: Must NOT be called on the Main thread.
     */
    fun isUniqueWorkActive(context: Context, uniqueWorkName: String): Boolean {
        // Query WorkManager for unique work with the given name and wait for the list
        val workInfoList: List<WorkInfo> =
            WorkManager.getInstance(context).getWorkInfosForUniqueWork(uniqueWorkName).get()

        // Only the first work item with the unique name is checked; no work means inactive
        val workInfo: WorkInfo = workInfoList.firstOrNull() ?: return false
        // BLOCKED, SUCCEEDED, FAILED and CANCELLED all count as inactive.
        val actualState: WorkInfo.State = workInfo.state

        // Check if the state is ENQUEUED or RUNNING
        return actualState == WorkInfo.State.ENQUEUED
                || actualState == WorkInfo.State.RUNNING
    }
}

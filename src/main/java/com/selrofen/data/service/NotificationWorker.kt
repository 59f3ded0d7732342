/*
 * This WorkManager worker posts or removes one notification, chosen by the ACTION string in its
 * input data. NotificationHelper.parseNotificationData turns the input data into the notification
 * object. After a post, NotificationDispatcher.shouldCancel decides whether to call cancel. The
 * worker returns success in every branch, so WorkManager never retries it.
 */
package com.selrofen.data.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.selrofen.utils.PictorialLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {

        PictorialLogger.logDebug(TAG, "doWork called")

        // The branch is chosen by the input's ACTION value; a missing value counts as null.
        when (val action = inputData.getString(ACTION)) {
            POST_NOTIFICATION -> {
                val notificationData =
                    NotificationHelper.parseNotificationData(inputData)
                // If parsing returns null, nothing is posted, and the work still succeeds.
                notificationData?.let {
                    PictorialLogger.logDebug(TAG, "notificationData $it")
                    NotificationHelper.postNotification(appContext, it)
                    // The cancel check runs only after the post.
                    if (NotificationDispatcher.shouldCancel(appContext, it)) {
                        NotificationDispatcher.cancel(appContext, null)
                    }
                }

            }

            REMOVE_NOTIFICATION -> {
                val notificationData =
                    NotificationHelper.parseNotificationData(inputData)
                notificationData?.let {
                    PictorialLogger.logDebug(TAG, "notificationData $it")
                    NotificationHelper.removeNotification(appContext, it)
                }
            }

            // No action given: nothing to do
            null -> Unit

            else -> {
                // Unknown actions are only logged and are not reported as a failure.
                PictorialLogger.logDebug(TAG, "Unknown action $action")
            }
        }
        Result.success()
    }

    companion object {
        private const val TAG = "NotificationWorker"
    }
}

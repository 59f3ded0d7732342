/*
 * Moves AppNotificationData between WorkManager input, broadcast intents and JSON, and hands post
 * and remove requests to AppNotificationPoster and NotificationDispatcher. A worker's input Data
 * carries the notification as JSON under NOTIFICATION_DATA, and parseNotificationData turns it
 * back into an object that postNotification or removeNotification then acts on. Removal goes
 * through NotificationDispatcher.clearNotification, so it cancels the id hashed from scheduleId.
 */
package com.selrofen.data.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Data
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import java.util.Objects

/** NotificationWorker's input: the action and the notification as JSON; also the extra its intents carry. */
const val ACTION = "ACTION"
const val POST_NOTIFICATION = "POST_NOTIFICATION"
const val REMOVE_NOTIFICATION = "REMOVE_NOTIFICATION"
const val NOTIFICATION_DATA = "NOTIFICATION_DATA"

/** Posts and removes the app's own notifications (NotificationWorker, AppNotificationPoster). */
object NotificationHelper {
    const val HIGH_PRIORITY_CHANNEL_ID = "glance_high_priority"
    const val LOW_PRIORITY_CHANNEL_ID = "glance_low_priority"

    /**
     * Yields null in two cases: the key is absent, so the let block is skipped, or the JSON fails
     * to parse. A parse exception is logged and swallowed, so callers must treat null as "nothing
     * to do".
     */
    fun parseNotificationData(inputData: Data): AppNotificationData? = try {
        inputData.getString(NOTIFICATION_DATA)?.let { JsonSerializer.fromJson(AppNotificationData::class.java, it) }
    } catch (e: Exception) {
        Logger.error("Notifier exception = %s", e)
        null
    }

    fun postNotification(context: Context, data: AppNotificationData) {
        AppNotificationPoster(context, data, null).postNotification()
    }

    fun removeNotification(context: Context, data: AppNotificationData) {
        NotificationDispatcher.clearNotification(context, data)
    }

    /** Broadcast to ClearNotificationReceiver telling which user action ([userActionType]) ended [data]. */
    fun createPendingIntent(context: Context, data: AppNotificationData, userActionType: String): PendingIntent? {
        val intent = Intent(context, ClearNotificationReceiver::class.java).apply {
            putExtra(NOTIFICATION_DATA, JsonSerializer.serialize(data, true))
            putExtra("USER_ACTION_TYPE", userActionType)
        }
        // The request code hashes scheduleId together with userActionType, so each action on one
        // notification gets its own PendingIntent. FLAG_UPDATE_CURRENT makes a repeat call with
        // the same pair replace the extras of the existing intent. FLAG_IMMUTABLE stops whoever
        // fires it from changing those extras.
        return PendingIntent.getBroadcast(
            context, Objects.hash(data.scheduleId, userActionType), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

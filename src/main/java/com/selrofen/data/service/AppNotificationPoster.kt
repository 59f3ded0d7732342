/*
 * Builds one system notification from an AppNotificationData and posts it. Before building, it
 * makes sure the high- and low-priority channels exist. The notification goes on the high-priority
 * channel with a title, the app icon, a tap intent, a "don't show again" action and a delete
 * intent. Tapping opens the data's url with ACTION_VIEW and carries the whole data object as JSON.
 * The action and the delete intent both come from NotificationHelper.createPendingIntent, with
 * different pref keys. The notification id comes from scheduleId, so a second post with the same
 * scheduleId replaces the first.
 */
package com.selrofen.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.selrofen.R
import com.selrofen.data.PrefKeys.PrefValues
import com.selrofen.data.StringIds
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.JsonSerializer
import java.util.Objects

class AppNotificationPoster(
    private val context: Context,
    private val notificationDto: AppNotificationData,
    private val stickyDuration: Long?
) {
    fun postNotification() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val highPriorityId = NotificationHelper.HIGH_PRIORITY_CHANNEL_ID
        val lowPriorityId = NotificationHelper.LOW_PRIORITY_CHANNEL_ID

        // Each channel is created only when absent, so later posts reuse it, along with any
        // importance the user has since changed.
        if (notificationManager.getNotificationChannel(highPriorityId) == null) {
            val channel =
                NotificationChannel(
                    highPriorityId,
                    "Glance High Priority",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(channel)
        }
        if (notificationManager.getNotificationChannel(lowPriorityId) == null) {
            val channel =
                NotificationChannel(
                    lowPriorityId,
                    "Glance Low Priority",
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationManager.createNotificationChannel(channel)
        }

        // Only the high-priority channel id is passed to the builder here.
        val builder = Notification.Builder(context, highPriorityId)
        builder.setSmallIcon(R.drawable.glance_with_text)
        builder.setContentTitle(notificationDto.title)
        // The large icon is this app's own icon and is skipped when DeviceUtil returns null.
        DeviceUtil.getAppIcon(context, context.packageName)?.let {
            builder.setLargeIcon(DeviceUtil.toIcon(it))
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is needed because the activity is started from a notification rather than
            // from an activity; CLEAR_TASK empties the target task first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A null url leaves the data unset, so the intent carries only the action and the JSON
            // extra.
            data = notificationDto.url?.toUri()
            putExtra(
                NOTIFICATION_DATA,
                JsonSerializer.serialize(notificationDto, true)
            )
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every post from here share one
        // PendingIntent, so the newest post's extras replace those behind an earlier one still
        // shown.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        // The action and the delete intent differ only in the pref key, which lets the receiver
        // tell "don't show again" apart from a swipe-away.
        builder.addAction(
            Notification.Action.Builder(
                null,
                context.getString(StringIds.dont_show_again),
                NotificationHelper.createPendingIntent(
                    context,
                    notificationDto,
                    PrefValues.dontShowAgainKey
                )
            ).build()
        )

        val deleteIntent = NotificationHelper.createPendingIntent(
            context,
            notificationDto,
            PrefValues.clearKey
        )
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent)
        }

        // Get the notification object
        val notification = builder.build()

        // Disable the ability to swipe the notification (forcing it to stay until the user clicks)
        if (notificationDto.sticky == true) {
            // Only sticky == true takes this branch; null or false falls to the auto-cancel
            // branch.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        } else {
            // This assignment replaces all flags the builder set with FLAG_AUTO_CANCEL alone.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            builder.setOngoing(false)
            builder.setAutoCancel(true) // Automatically removes the notification when clicked
        }

        // Objects.hash of one value is 31 plus that value's hashCode, so a null scheduleId always
        // gives id 31.
        notificationManager.notify(
            Objects.hash(notificationDto.scheduleId),
            notification
        )
    }
}

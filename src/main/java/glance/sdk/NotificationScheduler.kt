/*
 * Defers a notification by storing its data as JSON in a broadcast intent and setting a wakeup
 * alarm for data.scheduleTime. When the alarm fires, the nested receiver decodes the data. If the
 * SDK registry is initialized, the receiver posts it through a new NotificationPoster whose
 * listener is the SDK's analytics.
 */
package glance.sdk

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import glance.content.sdk.Constants
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.model.NotificationData

class NotificationScheduler(private val context: Context) {

    fun scheduleNotification(data: NotificationData, topic: String?, source: String?) {
        val intent = Intent(context, ScheduleNotificationBroadcastReceiver::class.java)
        intent.action = "com.selrofen.schedule.notification"
        intent.putExtra("notification_data", Constants.gson.toJson(data))
        intent.putExtra("topic", topic)
        intent.putExtra("source", source)
        val uniqueNotificationId = data.uniqueNotificationId()
        intent.putExtra("notification_id", uniqueNotificationId)
        // Under RTC_WAKEUP this is an absolute wall-clock time in milliseconds, not a delay; a
        // time already past fires right away.
        val scheduleTime = data.scheduleTime
        // The request code is uniqueNotificationId with FLAG_UPDATE_CURRENT. Scheduling the same
        // id again updates the extras and replaces the earlier alarm instead of adding a second
        // one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            uniqueNotificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Falls back to an inexact alarm when exact alarms are not permitted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, scheduleTime, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduleTime, pendingIntent)
        }
    }

    class ScheduleNotificationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            Logger.d("onReceive $action")
            // Only the action set in scheduleNotification is handled; any other broadcast is
            // ignored.
            if ("com.selrofen.schedule.notification" == action) {
                val notificationDataString = intent!!.getStringExtra("notification_data")
                val notificationData = Constants.gson.fromJson(notificationDataString, NotificationData::class.java)
                val fcmTopic = intent.getStringExtra("topic")
                val source = intent.getStringExtra("source")
                Logger.d("Notification $notificationData")
                // Read for logging only; showNotification uses the id inside the decoded data.
                val notificationId = intent.getIntExtra("notification_id", 0)
                if (!GlanceSdkRegistry.isInitialized()) {
                    Logger.d("Lumen SDK is not initialized, skipping this notification.")
                    return
                }
                val controller = GlanceSdkRegistry.glanceSdk
                val notificationPoster = NotificationPoster(context!!.applicationContext, controller.getAnalytics())
                Logger.d("NotificationId $notificationId")
                notificationPoster.showNotification(fcmTopic, notificationData, source)
            }
        }
    }
}

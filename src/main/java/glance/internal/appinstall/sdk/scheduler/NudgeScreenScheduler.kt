/*
 * Sets a wake-up alarm that, at a given wall-clock time, sends a broadcast to
 * OciNotificationManagerImpl's NotificationBroadcastReceiver carrying the package name, and can
 * cancel that alarm again. scheduleNudge first stamps the entity with a nudge id and a raised
 * schedule count and saves it, then sets the alarm and reports the schedule to analytics.
 * cancelNudge rebuilds a matching PendingIntent from the same id to remove the alarm.
 */
package glance.internal.appinstall.sdk.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import glance.internal.appinstall.sdk.OciNotificationManagerImpl
import glance.internal.appinstall.sdk.di.AppInstallComponent2
import glance.internal.appinstall.sdk.di.AppInstallInjector
import glance.internal.appinstall.sdk.store.room.entity.AppPackageEntity
import glance.internal.content.sdk.analytics.AnalyticsEventSink

/**
 * Schedules the nudge that asks the user to open an installed app: at the given time the install
 * notification is shown again (OciNotificationManagerImpl's scheduled-notification broadcast).
 */
class NudgeScreenScheduler(private val analyticsSink: AnalyticsEventSink) {

    fun scheduleNudge(entity: AppPackageEntity, scheduleFor: Long) {
        val component = AppInstallInjector.getComponent() as AppInstallComponent2
        val context = component.contextProvider.get()
        // The id is the package name's hash; for example "abc" gives 96354. Rescheduling the same
        // package therefore reuses one request code, and the new alarm replaces the earlier one
        // rather than adding a second.
        entity.nudgeId = entity.packageName.hashCode()
        entity.nudgeScheduleCount++
        component.roomRepositoryProvider.get().update(entity)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, scheduleFor, pendingIntent(context, entity.nudgeId, entity.packageName))
        // The schedule count sent here is the one already raised and saved above.
        analyticsSink.trackPurchase(entity.packageName, entity.glanceId, entity.impressionId, entity.source,
            entity.nudgeScreenCount, entity.nudgeScheduleCount, false)
    }

    companion object {
        private fun pendingIntent(context: Context, nudgeId: Int, packageName: String?): PendingIntent =
            PendingIntent.getBroadcast(
                context, nudgeId,
                Intent(context, OciNotificationManagerImpl.NotificationBroadcastReceiver::class.java)
                    .setAction("com.selrofen.schedule.post.install.notification")
                    .putExtra("app.package.id", packageName),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        /**
         * Extras play no part in PendingIntent matching, so a null package still finds the alarm
         * that was set with the same nudge id, action and receiver.
         */
        fun cancelNudge(context: Context, nudgeId: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent(context, nudgeId, null))
        }
    }
}

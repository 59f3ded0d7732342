package com.selrofen.data.service

import android.app.NotificationManager
import android.content.Context
import java.util.Objects

/**
 * Clears the app's notifications and keeps the user's "don't show again" choice, which later
 * posts and every app start honour.
 */
object NotificationDispatcher {
    private const val KEY_DONT_SHOW_AGAIN = "glance.notification.dont.show.again"

    private fun prefs(context: Context) =
        context.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE)

    private fun manager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** App start with the SDK up: notifications left showing go once the user opted out. */
    fun dispatch(context: Context) {
        if (prefs(context).getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            cancel(context, null)
        }
    }

    /** System UI hands the flow to the app. */
    fun initiateMrFlow(context: Context) = dispatch(context)

    /** Removes the notification posted for [data] (the id AppNotificationPoster posts under). */
    fun clearNotification(context: Context, data: AppNotificationData) {
        manager(context).cancel(Objects.hash(data.scheduleId))
    }

    fun handleDontShowAgain(context: Context) {
        prefs(context).edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply()
    }

    fun shouldCancel(context: Context, data: AppNotificationData): Boolean =
        prefs(context).getBoolean(KEY_DONT_SHOW_AGAIN, false)

    /** Cancels the notification of [data], or all of the app's notifications when it is null. */
    fun cancel(context: Context, data: AppNotificationData?) {
        if (data == null) manager(context).cancelAll() else clearNotification(context, data)
    }
}

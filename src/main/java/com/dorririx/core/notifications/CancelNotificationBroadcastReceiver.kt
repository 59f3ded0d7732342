/*
 * Handles the broadcast sent when a notification is cancelled. For the matching action it records
 * the cancellation with the notification id, then checks whether this app still has any
 * notifications showing. goAsync keeps the broadcast open while both steps run one after the other
 * on IO threads, and the pending result is finished only after the second step returns.
 */
package com.dorririx.core.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import com.dorririx.core.customInjections.NotificationInjections
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CancelNotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ZERO = 0
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action returns before goAsync, so nothing is tracked or
        // checked.
        if (intent?.action != "com.dorririx.core.intent.action.NOTIFICATION_CANCEL") {
            return
        }

        // goAsync lets the work outlive onReceive, and pendingResult.finish() closes the broadcast
        // once both steps are done.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            withContext(Dispatchers.IO) {
                onNotificationCancel(intent)
            }

            withContext(Dispatchers.IO) {
                checkIfAllNotificationsAreCancelled(context)
            }

            pendingResult.finish()
        }
    }

    private suspend fun onNotificationCancel(intent: Intent?) {
        // The id comes from the String extra "ntid". A missing or blank id skips both the callback
        // and the tracked event.
        val notificationId = intent?.extras?.getString("ntid")
        if (!notificationId.isNullOrBlank()) {
            NotificationInjections.onNotificationCancelled()
            val map = androidx.collection.ArrayMap<String, String>()
            map.put("notificationId", notificationId)
            DorririxTrackerWrapper.trackEvent(
                "notif_cancel",
                map
            )
        }
    }

    private suspend fun checkIfAllNotificationsAreCancelled(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        try {
            val activeNotifications: Array<out StatusBarNotification>? =
                notificationManager?.activeNotifications
            // Fires only when the manager and its list exist and the list is empty. Any exception
            // thrown while reading the active notifications is swallowed, so the check just does
            // nothing.
            if ((notificationManager != null && activeNotifications != null && activeNotifications.size == ZERO)) {
                    NotificationInjections.onAllNotificationsCancelled()
            }
        } catch (e: Exception) {
        }
    }
}

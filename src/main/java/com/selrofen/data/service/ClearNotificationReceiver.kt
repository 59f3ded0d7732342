/*
 * Handles a broadcast that carries an AppNotificationData as JSON under "NOTIFICATION_DATA": it
 * parses the JSON, clears that notification through NotificationDispatcher, and records a
 * don't-show-again choice when USER_ACTION_TYPE matches that preference value.
 */
package com.selrofen.data.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selrofen.data.PrefKeys
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer

class ClearNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val notificationJson = intent.getStringExtra("NOTIFICATION_DATA")
        val notificationData: AppNotificationData? =
            try {
                JsonSerializer.fromJson(
                    AppNotificationData::class.java,
                    notificationJson,
                )
            } catch (e: Exception) {
                // A parse failure is logged and yields null, so the broadcast then clears nothing.
                Logger.error("Notifier exception = %s", e)
                null
            }
        notificationData?.let { data ->
            NotificationDispatcher.clearNotification(context, data)
            val userActionType = intent.getStringExtra("USER_ACTION_TYPE")
            // Any other action type, or none, ends after the notification is cleared.
            when (userActionType) {
                PrefKeys.PrefValues.dontShowAgainKey -> {
                    NotificationDispatcher.handleDontShowAgain(context)
                }
            }
        }
    }
}

package com.selrofen.data.service

/** An app notification as NotificationWorker posts it and its intents carry it (NOTIFICATION_DATA, JSON). */
data class AppNotificationData(
    val title: String? = null,
    val url: String? = null,
    val sticky: Boolean? = null,
    val scheduleId: String? = null,
)

package glance.internal.sdk.config

/** Local notification config fetched with the activation config; data is its JSON payload. */
data class LocalNotificationConfig(val data: String?)

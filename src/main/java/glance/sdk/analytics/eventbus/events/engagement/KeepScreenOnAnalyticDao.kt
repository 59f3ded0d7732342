package glance.sdk.analytics.eventbus.events.engagement

/** One step of the keep-screen-on dialog (its event: shown, kept on, released), for the glance on screen, and how long after the dialog showed. */
data class KeepScreenOnAnalyticDao(val eventType: String, val timeSince: Long, var glanceId: String? = null)

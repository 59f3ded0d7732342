package glance.sdk.analytics.eventbus.events.ad

/**
 * An ad event the analytics transports store as JSON under its [eventType]
 * (AnalyticsTransport.sendAdEvent).
 */
abstract class AdEvent(val eventType: String)

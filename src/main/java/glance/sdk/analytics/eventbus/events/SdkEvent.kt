package glance.sdk.analytics.eventbus.events

/**
 * An SDK event the analytics transports log (AnalyticsTransport.logSdkEvent): its type, when it
 * happened and its payload as JSON.
 */
open class SdkEvent(val eventType: String, val timestamp: Long, val json: String)

package glance.sdk.analytics.eventbus.events

/**
 * A render event the analytics transports store under [eventName] (AnalyticsTransport.logRenderEvent).
 */
open class RenderEvent(val eventName: String)

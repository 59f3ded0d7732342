package glance.sdk.analytics.eventbus.model

/** The screen an analytics event comes from. */
enum class EventSource {
    BUBBLE_FEED,
}

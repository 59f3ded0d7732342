package com.selrofen.feed.domain.analytics.emitter

import glance.sdk.analytics.eventbus.events.bundle.BundleDiscoveryEvent
import glance.sdk.analytics.eventbus.events.engagement.EngagementEvent
import glance.sdk.analytics.eventbus.events.widget.ActionWidgetEvent

// The feed's analytics emitters, as their implementations in this package declare them: each logs one kind of event
// into the analytics sub-session.

/** Logs the CTA action bar's impressions and interactions (ActionBarImpressionEventEmitterImpl). */
interface ActionBarImpressionEventEmitter {
    fun logEvent(actionWidgetEvent: ActionWidgetEvent)
}

/** Logs the bundle discovery impressions (BundleDiscoveryImpressionEventEmitterImpl). */
interface BundleDiscoveryImpressionEventEmitter {
    fun logEvent(bundleDiscoveryEvent: BundleDiscoveryEvent)
}

/** Logs the user's engagement actions (EngagementEventEmitterImpl). */
interface EngagementEmitter {
    fun logEvent(data: EngagementEvent)
}

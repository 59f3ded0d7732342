/*
 * Sends a bundle discovery event to the sub-session logger under the fixed name
 * bundle_discovery_event. It passes the event's own map and mode, and writes it on the injected
 * dispatcher without blocking the caller.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.bundle.BundleDiscoveryEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BundleDiscoveryImpressionEventEmitterImpl(
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher,
) : BundleDiscoveryImpressionEventEmitter {

    override fun logEvent(bundleDiscoveryEvent: BundleDiscoveryEvent) {
        // GlobalScope means nothing cancels this write. The caller cannot wait for it or see a
        // failure from it.
        GlobalScope.launch(scope){
            subSession.logEvent("bundle_discovery_event",bundleDiscoveryEvent.toMap(),bundleDiscoveryEvent.getMode())
        }
    }
}

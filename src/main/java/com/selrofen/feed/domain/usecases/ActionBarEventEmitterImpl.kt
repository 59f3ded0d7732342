/*
 * Routes events by their runtime type: action widget events go straight to the impression
 * analytics emitter, and beacon events are sent in a fire-and-forget coroutine on the injected
 * dispatcher. Events of any other type are ignored.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.domain.analytics.emitter.ActionBarImpressionEventEmitter
import com.selrofen.home.domain.EventEmitter
import glance.internal.content.sdk.beacons.BeaconEvent
import glance.internal.content.sdk.beacons.BeaconSender
import glance.sdk.analytics.eventbus.events.widget.ActionWidgetEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Event emitter for action bar
 */
class ActionBarEventEmitterImpl(
    private val analyticsEmitter: ActionBarImpressionEventEmitter,
    private val beaconSender: BeaconSender,
    private val coroutineScope: CoroutineDispatcher
) : EventEmitter {
    override fun emit(event: Any) {
        when(event) {
            is ActionWidgetEvent -> analyticsEmitter.emit(event)
            is BeaconEvent -> {
                // Because the coroutine runs in GlobalScope, emit returns before the beacon is
                // sent, and the send is not cancelled along with any caller's scope.
                GlobalScope.launch(coroutineScope) {
                    beaconSender.send(event.eventId, event)
                }
            }
        }
    }
}

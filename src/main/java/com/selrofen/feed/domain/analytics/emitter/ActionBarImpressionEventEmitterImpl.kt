/*
 * Logs an action widget event to the sub-session logger under the fixed name action_widget_event.
 * The work runs in a coroutine, so logEvent returns before the event is written.
 */
package com.selrofen.feed.domain.analytics.emitter

import glance.internal.sdk.commons.util.toMap
import glance.sdk.analytics.eventbus.events.widget.ActionWidgetEvent
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActionBarImpressionEventEmitterImpl(
    private val subSession: SubSessionEventLogger,
    private val scope: CoroutineDispatcher,
) : ActionBarImpressionEventEmitter {

    override fun logEvent(actionWidgetEvent: ActionWidgetEvent) {
        // The coroutine runs on the dispatcher stored in scope and is not tied to any caller's
        // lifecycle, so it keeps running after the caller goes away.
        GlobalScope.launch(scope) {
            subSession.logEvent("action_widget_event",actionWidgetEvent.toMap(),actionWidgetEvent.getMode())
        }
    }
}

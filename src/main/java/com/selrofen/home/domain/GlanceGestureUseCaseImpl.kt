/*
 * Relays gesture events through one lazily created shared flow with no replay or buffer.
 * emitGesture suspends until every current subscriber has taken the event, and an event emitted
 * with no collector is dropped.
 */
package com.selrofen.home.domain

import com.selrofen.home.data.models.GestureEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance

internal class GlanceGestureUseCaseImpl : GlanceGestureUseCase {

    private val gestureFlow: MutableSharedFlow<GestureEvent> by lazy {
        MutableSharedFlow<GestureEvent>()
    }

    override fun getDebouncedTouchGesture(): Flow<GestureEvent.TouchGestureEvent> {
        // The filter runs first, so only repeats among touch events count. An equal touch event
        // after any different touch event passes through.
        return gestureFlow.filterIsInstance<GestureEvent.TouchGestureEvent>().distinctUntilChanged()
    }

    override suspend fun emitGesture(event: GestureEvent) {
        gestureFlow.emit(event)
    }

    override fun getGestureSharedFlow(): MutableSharedFlow<GestureEvent> {
        return gestureFlow
    }
}

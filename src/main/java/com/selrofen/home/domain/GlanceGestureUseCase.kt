/*
 * Contract for gesture events: a suspending emit into a shared flow, and a touch stream with
 * consecutive repeats dropped.
 */
package com.selrofen.home.domain

import com.selrofen.home.data.models.GestureEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface GlanceGestureUseCase {
    /** Touches, a repeat of the previous one skipped. */
    fun getDebouncedTouchGesture(): Flow<GestureEvent.TouchGestureEvent>
    suspend fun emitGesture(event: GestureEvent)
    fun getGestureSharedFlow(): MutableSharedFlow<GestureEvent>
}

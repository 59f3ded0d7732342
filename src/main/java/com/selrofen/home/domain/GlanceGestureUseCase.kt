package com.selrofen.home.domain

import com.selrofen.home.data.models.GestureEvent
import kotlinx.coroutines.flow.Flow

interface GlanceGestureUseCase {
    fun gestureEvents(): Flow<GestureEvent>
    /** Touches, at most one per debounce window. */
    fun debouncedTouchEvents(): Flow<GestureEvent>
    suspend fun handleGesture(event: GestureEvent)
}

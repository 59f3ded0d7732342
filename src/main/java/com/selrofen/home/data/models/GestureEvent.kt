package com.selrofen.home.data.models

/** A gesture on the home screen. */
sealed interface GestureEvent {
    /** A finger lifted at [timeMillis]. */
    data class TouchGestureEvent(val timeMillis: Long = System.currentTimeMillis()) : GestureEvent
}

package com.selrofen.home.data.models

/** A gesture on the home screen, with the time it happened. */
sealed class GestureEvent(val timeMillis: Long) {
    class Touch(timeMillis: Long = System.currentTimeMillis()) : GestureEvent(timeMillis)
}

package glance.ui.sdk.bubbles.gestures

/** A swipe over the highlights feed, by its direction (GestureTracker.gestureEvent). */
sealed class SwipeEvent {
    object Up : SwipeEvent()
    object Down : SwipeEvent()
    object Left : SwipeEvent()
    object Right : SwipeEvent()
}

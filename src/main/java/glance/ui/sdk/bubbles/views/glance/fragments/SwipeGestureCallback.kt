package glance.ui.sdk.bubbles.views.glance.fragments

/** What GlanceSwipeGestureListenerImpl reports of a touch: a single tap, or a swipe up or down. */
interface SwipeGestureCallback {
    fun onSingleTap()
    fun onSwipeUp()
    fun onSwipeDown()
}

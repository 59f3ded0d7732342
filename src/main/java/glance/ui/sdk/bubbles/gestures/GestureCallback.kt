package glance.ui.sdk.bubbles.gestures

/** What a highlights page does with the gestures taken over it (ViewStubControllerImpl's swipe listener). */
interface GestureCallback {
    fun onSwipeUp()
    fun onSwipeDown()
    fun onSwipeLeft()
    fun onSwipeRight()
    fun onDoubleTap()

    /** A long press holds the page ([onPause]) until it is let go ([onResume]). */
    fun onPause()
    fun onResume()

    /** A single tap, in the region of the page it landed in. */
    fun onTap(region: TapRegion)
}

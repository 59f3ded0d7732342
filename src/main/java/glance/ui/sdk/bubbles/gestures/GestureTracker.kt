package glance.ui.sdk.bubbles.gestures

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The highlights feed's record of the user's gestures in a session (BubbleViewModel.gestureHelper): the swipes taken
 * over the feed, which the page's controller (ViewStubControllerImpl) collects while the swipe nudge may still show.
 */
class GestureTracker {
    val gestureEvent = MutableSharedFlow<SwipeEvent>(extraBufferCapacity = 8)
}

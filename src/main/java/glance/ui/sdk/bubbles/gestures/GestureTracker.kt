package glance.ui.sdk.bubbles.gestures

/** The highlights feed's record of the user's gestures in a session (BubbleViewModel.gestureTracker). */
class GestureTracker

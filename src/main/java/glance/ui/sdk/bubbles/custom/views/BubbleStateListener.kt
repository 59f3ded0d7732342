package glance.ui.sdk.bubbles.custom.views

/** Told when a bubble's state changes, and when the views it looked up are to be looked up again. */
interface BubbleStateListener {
    fun onBubbleStateChanged()
    fun clearViewCache()
}

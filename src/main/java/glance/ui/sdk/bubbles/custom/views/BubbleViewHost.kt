package glance.ui.sdk.bubbles.custom.views

/**
 * The bubble (story) that holds a page of the highlights feed, as its pages drive it
 * (GlanceFragment.bubbleViewHost): its progress, paused and resumed, and the page shown or held.
 */
interface BubbleViewHost {
    fun pauseProgress()
    fun resumeProgress()
    /** The page's timing changed: the progress starts over from it. */
    fun refresh()
    fun hide()
    fun show()
    fun resume()
    /** The page is let go (onActive) or held (onInactive). */
    fun onActive()
    fun onInactive()
    fun onShown()
}

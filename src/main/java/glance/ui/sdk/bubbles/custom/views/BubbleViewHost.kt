package glance.ui.sdk.bubbles.custom.views

import glance.ui.sdk.feed.domain.NavigationDirection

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
    /** Moves the feed on from the page ([direction]). */
    fun navigate(direction: NavigationDirection)
    /** Moves the feed back to the page before. */
    fun goBack()
}

package glance.ui.sdk.view.handler

import glance.ui.sdk.bubbles.models.BubbleGlance

/**
 * The feed page's side of its dislike sheet (LikeDislikeControllerImpl): the glance it shows, its title and summary
 * shown or hidden, and the feed's scrolling held while the sheet is open.
 */
interface LikeDislikeHandler {
    fun getCurrentGlance(): BubbleGlance

    /** Shows ([show]) or hides the glance's title and summary. */
    fun toggleSummary(show: Boolean, glance: BubbleGlance)

    /** Lets the feed scroll between pages, or holds it. */
    fun setScrollEnabled(enabled: Boolean)
}

package glance.ui.sdk.view.handler

import android.view.View
import glance.content.sdk.model.Cta
import glance.ui.sdk.bubbles.gestures.TapRegion
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.feed.domain.FeedSource

/**
 * The feed page's side of its view-stub controller (ViewStubControllerImpl): the glance it shows, its content held or
 * let go, and what the page does with the taps and swipes taken over it.
 */
interface ContentStateHandler : BaseHandler {
    fun getGlance(): BubbleGlance

    /** The view the page's gestures are taken over; null once the page has no view. */
    fun getGestureView(): View?

    /** Shows the glance's own content on the page. */
    fun bindGlance(glance: BubbleGlance)

    /** Sets up the glance's call to action on the page ([show]: whether it shows). */
    fun setupCta(cta: Cta?, show: Boolean)

    /** The page's views are laid out, its controls set. */
    fun onViewStubInflated()

    fun handleDoubleTap()

    fun handleTap(region: TapRegion)

    /** A sponsored creative was tapped: it opens its call to action. */
    fun handleSponsoredCreativeClick()

    /** Holds the page's content ([mode]: why) or lets it go on. */
    fun pauseContent(mode: BubbleDisplayMode)

    fun resumeContent()

    /** Moves the feed on from the page. */
    fun changePage(mode: FeedSource.PageChangeMode)
}

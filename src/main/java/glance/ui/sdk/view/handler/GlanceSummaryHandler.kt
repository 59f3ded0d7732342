package glance.ui.sdk.view.handler

import androidx.lifecycle.LifecycleCoroutineScope
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.view.helper.HighlightsCtaSource

/**
 * The glance page's side of its title and summary (GlanceSummaryControllerImpl): the glance it shows, the scope its
 * view work runs in while the page's view lives, and its call to action.
 */
interface GlanceSummaryHandler {
    fun getCurrentGlance(): BubbleGlance

    /** The page's view lifecycle scope; null once the page has no view. */
    fun getLifecycleScope(): LifecycleCoroutineScope?

    /** Opens the glance's call to action (extraInfo: the analytics extras, as JSON; ctaSource: where it was tapped). */
    fun openCta(isUserButtonClick: Boolean, pos: Int?, extraInfo: String?, ctaSource: HighlightsCtaSource)
}

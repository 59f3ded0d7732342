package glance.ui.sdk.view.controller.api

import glance.ui.sdk.view.helper.HighlightsCtaSource

/** A feed page's call to action (SwipeUpControllerImpl): opens it, as the page's CTA or a product tile asks. */
interface SwipeUpController {
    /** Opens the glance's call to action ([ctaUrl]: a product tile's link in its place; [ctaSource]: who asked). */
    fun openHighlightsCta(
        autoOpenCta: Boolean = false,
        ctaUrl: String? = null,
        ctaSource: String? = null,
        hlCtaSource: HighlightsCtaSource = HighlightsCtaSource.HL_CLICK,
    )
}

/*
 * Bundles what TabGlanceNavigatorImpl.start needs to route one CTA tap; a non-null
 * productTileDeeplinkUrl takes precedence over the URL in cta.
 */
package glance.ui.sdk.navigation

import glance.content.sdk.model.Cta
import glance.ui.sdk.view.helper.HighlightsCtaSource

data class TabCtaNavigationData(
    val isSponsored: Boolean,
    val cta: Cta,
    val highlightsCtaSource: HighlightsCtaSource?,
    val productTileDeeplinkUrl: String?,
    val ctaArguments: CtaArguments?,
    val unlockAnalyticsData: UnlockAnalyticsData?
)

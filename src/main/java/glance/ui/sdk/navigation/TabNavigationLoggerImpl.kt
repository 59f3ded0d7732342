package glance.ui.sdk.navigation

import androidx.collection.k0
import glance.sdk.analytics.eventbus.EventBus

/**
 * Sponsored CTAs passing k0.O log on transition start, and all others log on transition end. Each
 * start/end pair therefore logs at most once.
 */
internal class TabNavigationLoggerImpl(
    private val analytics: EventBus
) : NavigationTransitionListener {
    override fun onTransitionStart(data: TabCtaNavigationData) {
        if (data.isSponsored && k0.O(data.cta)) {
            data.ctaArguments?.glanceId?.let {
                analytics.ctaStarted(it)
            }
        }
    }

    override fun onTransitionEnd(data: TabCtaNavigationData) {
        if (data.isSponsored && k0.O(data.cta)) {
            return
        }
        data.ctaArguments?.glanceId?.let {
            analytics.ctaStarted(it)
        }
    }
}

package glance.ui.sdk.navigation

import glance.sdk.analytics.eventbus.EventBus

/**
 * Sponsored CTAs that need an unlock log on transition start, and all others log on transition end. Each
 * start/end pair therefore logs at most once.
 */
internal class TabNavigationLoggerImpl(
    private val analytics: EventBus
) : NavigationTransitionListener {
    override fun onTransitionStart(data: TabCtaNavigationData) {
        if (data.isSponsored && data.cta.shouldUnlock()) {
            data.ctaArguments?.glanceId?.let {
                analytics.ctaStarted(it)
            }
        }
    }

    override fun onTransitionEnd(data: TabCtaNavigationData) {
        if (data.isSponsored && data.cta.shouldUnlock()) {
            return
        }
        data.ctaArguments?.glanceId?.let {
            analytics.ctaStarted(it)
        }
    }
}

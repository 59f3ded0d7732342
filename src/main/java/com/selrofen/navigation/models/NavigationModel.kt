package com.selrofen.navigation.models

import glance.content.sdk.model.AppCta

/** What a navigation request opens: an app's CTA where it names one, else a tab or link of the request. */
class NavigationModel(val appCta: AppCta? = null) {
    /** The CTA a request came from: its id and the target link it names. */
    class CtaConfig(val id: String?, val target: String?)

    /** A request of a feed view to navigate: its model, the source that asks, the CTA it came from, the link clicked and the screen it is tracked on. */
    class NavigationRequest(
        val model: NavigationModel,
        val source: String? = null,
        val ctaConfig: CtaConfig? = null,
        val extras: String? = null,
        val analyticsData: String? = null,
    )
}

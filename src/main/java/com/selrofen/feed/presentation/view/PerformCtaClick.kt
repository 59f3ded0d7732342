/*
 * Handles a CTA tap in three steps. If the navigation has a trigger, a widget event is logged,
 * plus an ActionBarClicked event with the bar id when the action bar is enabled. Then the
 * navigation's analytics, CTA and keyguard payloads are stamped with the cta type, the source, the
 * trigger id and the session start time. Finally the listener gets the interaction argument.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.feed.domain.models.interaction.Interaction
import com.selrofen.feed.domain.models.view.WidgetDisplay
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.WidgetEventTracker

suspend fun performCtaClick(
    interactionData: Interaction,
    ctaViewData: WidgetDisplay?,
    eventListener: FeedEventListener,
    interaction: Interaction?,
    context: Context,
    localEventTracker: WidgetEventTracker?,
    localActionBarEventTracker: WidgetEventTracker?,
    source: String,
    homeViewModel: HomeViewModel
) {
    interactionData.navigation?.trigger?.let { trigger ->
        localEventTracker?.logEvent(AnalyticsEvents.Widget.WidgetAnalyticsEvent(trigger))
        ctaViewData?.actionBar?.let { cta ->
            if (cta.isEnabled) {
                localActionBarEventTracker?.logEvent(
                    AnalyticsEvents.ActionBar.ActionBarClicked(
                        cta.id, trigger
                    )
                )
            }
        }
    }

    // Each payload is optional, and safe calls skip the absent ones without failing.
    interactionData.navigation?.let {
        it.analyticsData?.interactionType = "cta"
        it.analyticsData?.source = source
        it.ctaData?.interactionType = "cta"
        it.ctaData?.source = source
        it.keyguardData?.triggerId = it.trigger.id
        it.keyguardData?.sessionStartTime =
            homeViewModel.sessionInfo().startTime
    }
    eventListener.onInteraction(interaction, context, localEventTracker)
}

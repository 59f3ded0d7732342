package com.selrofen.feed.presentation.events

import android.content.Context
import com.selrofen.feed.domain.models.interaction.InteractionData
import glance.internal.sdk.commons.analytics.WidgetEventTracker

/**
 * Takes the feed views' interactions (a tap, a CTA, a like ...) to whatever handles each kind
 * ([FeedEventListenerImpl]: the view model, a navigator or the content SDK). The context is the
 * screen's, where one is needed to navigate; the tracker is the tapped widget's, where it has one.
 */
interface FeedEventListener {
    suspend fun onInteraction(interaction: InteractionData, context: Context?, widgetEventTracker: WidgetEventTracker?)
}

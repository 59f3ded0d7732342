/*
 * Handles a tap on a bundle item. It records the click through ContentInjectionEngine, logs a
 * widget analytics event when a tracker is given, forwards the item's click interaction to the
 * feed event listener, and, if the item has an open action, opens the bundle at the current
 * playback position. All steps run in that order inside one suspend call.
 */
package com.selrofen.feed.presentation.view

import android.content.Context

import androidx.compose.runtime.State

import com.selrofen.analytics.Events
import com.selrofen.feed.domain.models.view.BundleItemData
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.events.FeedEventListener
import com.melravo.playercore.model.PlaybackProgress
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.internal.sdk.commons.analytics.AnalyticsSource

private suspend fun onBundleClick(
    homeViewModel: HomeViewModel,
    feedViewModel: FeedViewModel,
    data: BundleItemData,
    source: String,
    bundleAnalyticsTracker: WidgetEventTracker?,
    eventListener: FeedEventListener,
    context: Context,
    playbackProgress: State<PlaybackProgress?>?
) {
    ContentInjectionEngine.trackBundleClick(
        homeViewModel,
        feedViewModel,
        data.contentInfo,
        source,
        bundleAnalyticsTracker
    )

    val interaction = data.clickInteraction

    // Report the click to the widget tracker, if there is one
    val analyticsSource = AnalyticsSource(data.contentInfo.trackingSource ?: "")
    // With a null tracker this step is skipped, while the click tracking above and the interaction
    // below still run.
    bundleAnalyticsTracker?.logEvent(Events.Widget.WidgetAnalyticsEvent(analyticsSource))

    eventListener.onInteraction(
        interaction,
        context,
        bundleAnalyticsTracker
    )

    val theKing = data.openAction
    // Without an open action, nothing is opened, but the click has already been tracked and
    // dispatched.
    theKing
        ?.let {
            // This is null when there is no progress state or it holds no value; the null is
            // passed on unchanged.
            val currentPosition = playbackProgress?.value?.position
            ContentInjectionEngine.openBundle(
                currentPosition,
                it,
                data.contentInfo.contentId,
                bundleAnalyticsTracker,
                eventListener,
                context,
                homeViewModel
            )
        }
}

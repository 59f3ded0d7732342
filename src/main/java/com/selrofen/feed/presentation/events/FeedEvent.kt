package com.selrofen.feed.presentation.events

import com.selrofen.analytics.data.AdEventData
import com.selrofen.feed.domain.analytics.data.FeedAnalyticsEventData
import com.selrofen.feed.domain.models.widgets.fullscreen.LoaderEvent

/** What the feed's list hears after a like or dislike: the position, or index, of the item it touched. */
sealed interface FeedEvent {
    data class ItemPositionEvent(val position: Int) : FeedEvent
    data class ItemIndexEvent(val index: Int?) : FeedEvent

    /** A feed view's tap, for the feed's tracker (BundleGridFooterView's). */
    data class FeedAnalyticsEvent(val data: FeedAnalyticsEventData) : FeedEvent, com.selrofen.feed.presentation.events.FeedAnalyticsEvent

    /** An ad slot's event (the bundle's feed reports itself shown with it), for the feed's tracker. */
    data class AdClickEvent(val data: AdEventData) : FeedEvent, com.selrofen.feed.presentation.events.FeedAnalyticsEvent

    /** The full-screen feed's loader was shown (FsLoaderWidget: reported as it pauses or leaves), for the feed's tracker. */
    data class LoaderShown(val event: LoaderEvent) : FeedEvent, com.selrofen.feed.presentation.events.FeedAnalyticsEvent
}

package com.selrofen.feed.domain.models.widgets

import glance.mobile.ads.model.AdPlacement

/** An ad slot of the feed (FeedAdWidget): the glance it stands in for, and the placement its ad is loaded for. */
class AdWidgetData(id: String, val placement: AdPlacement) : FeedWidget(id, null)

package com.selrofen.feed.domain.models.widgets.fullscreen

import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.WidgetDisplay
import com.selrofen.feed.domain.models.widgets.WidgetMeta
import com.selrofen.feed.domain.models.widgets.WidgetModel

/** A carousel that fills the screen, with its like state ([meta]) and its CTA's display. */
class FullscreenCarouselWidget(
    id: String, title: String? = null, val meta: WidgetMeta = WidgetMeta(), val display: WidgetDisplay? = null,
) : FeedWidget(id, title), WidgetModel

package com.selrofen.feed.domain.models.widgets.fullscreen

import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.domain.models.widgets.WidgetDisplay
import com.selrofen.feed.domain.models.widgets.WidgetMeta

/** An article glance of the full-screen feed: its title and CTA, its like state ([meta]), its CTA's display and its
 * summary (null: none, or not to show). */
class ArticleWidgetData(
    id: String, title: String?, ctaUrl: String? = null, ctaText: String? = null,
    val meta: WidgetMeta = WidgetMeta(), val display: WidgetDisplay? = null, val summary: String? = null,
) : FeedWidget(id, title, ctaUrl, ctaText)

package com.selrofen.feed.domain.models.widgets

/** One item of the feed as the screen shows it: the glance it stands for, by id and title, and its call to action (its page's url and text), if any. */
open class FeedWidget(val id: String, val title: String?, val ctaUrl: String? = null, val ctaText: String? = null) {
    override fun toString() = "FeedWidget($id, $title)"
}

/** A widget the feed's sources give, by id; only a timed widget runs auto-next. */
interface WidgetModel {
    val widgetId: String
    val isAutoNextEligible: Boolean get() = false
}

/** The widgets of the feed screen's current page. */
data class FeedWidgetData(val widgets: List<WidgetModel>)

/** The widgets of a feed type, as its provider gives them. */
data class FeedWidgetsState(val widgets: List<FeedWidget>)

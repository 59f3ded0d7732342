package com.selrofen.feed.domain.models.widgets

/** One item of the feed as the screen shows it: the glance it stands for, by id and title, and its call to action (its page's url and text), if any. */
open class FeedWidget(val id: String, val title: String?, val ctaUrl: String? = null, val ctaText: String? = null) {
    val widgetId: String get() = id

    /** How much of the widget the list shows (0..1), and whether it counts as on screen; the list's focus tracking sets both. */
    var visibleFraction: Float = 0f
    var lifecycle: WidgetLifecycle = WidgetLifecycle.Hidden

    override fun toString() = "FeedWidget($id, $title)"
}

/** Whether the list shows a widget past its activation threshold (Visible) or no longer past its deactivation one (Hidden). */
sealed interface WidgetLifecycle {
    data object Visible : WidgetLifecycle
    data object Hidden : WidgetLifecycle
}

/** A widget that can hold the list's focus: the most visible one past the focus threshold. */
interface FocusableWidgetData {
    var focused: Boolean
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

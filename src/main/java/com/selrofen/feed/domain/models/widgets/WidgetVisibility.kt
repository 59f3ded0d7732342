package com.selrofen.feed.domain.models.widgets

/** A feed widget's visibility as its view reports it. */
sealed class WidgetVisibility {
    /** The widget is now shown ([isVisible]) or hidden. */
    data class Updated(val isVisible: Boolean) : WidgetVisibility()
}

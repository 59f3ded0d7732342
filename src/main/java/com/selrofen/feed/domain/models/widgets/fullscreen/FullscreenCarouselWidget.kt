package com.selrofen.feed.domain.models.widgets.fullscreen

import com.selrofen.feed.domain.models.widgets.WidgetModel

/** A carousel that fills the screen. */
data class FullscreenCarouselWidget(override val widgetId: String) : WidgetModel

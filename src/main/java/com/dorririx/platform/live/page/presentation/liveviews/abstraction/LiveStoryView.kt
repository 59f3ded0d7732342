package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import kotlinx.coroutines.CoroutineScope

/**
 * A widget over a stream as its data binding reaches it (`RequestJoinCustomCardDataBinding`): the stream's config, the
 * widget's scope while it is in the window, the stream's controller, and its dismissal (the widget hides).
 */
interface LiveStoryView {
    val liveWidgetViewConfig: LiveWidgetViewConfig?

    val widgetCoroutineScope: CoroutineScope?

    val liveStoryController: LiveStoryController?

    fun onDismiss()
}

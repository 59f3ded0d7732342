package com.dorririx.platform.live.page.data.widgetconfig

import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/** A live stream of the feed as its page and the widgets over it take it. */
open class LiveWidgetViewConfig : WidgetConfigState

package com.dorririx.platform.navigation.presentation.recycleview.widget

/** The actions a feed widget reports to its listener, and the kinds of widget that report them. */
object ListenerConstants {
    const val ACTION_RETRY = "retry"
    const val ACTION_CLOSE = "close"
    const val ACTION_CUSTOM_OPEN_LIVE_TAB = "open_live_tab"
    const val FROM_NAVIGATION_WIDGET = "navigation_widget"
}

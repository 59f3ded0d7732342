package com.dorririx.platform.base.widget

import com.dorririx.platform.navigation.presentation.util.NavigationEvent

/** A feed widget's part that hears the page's events (focus, pause, swipe away). */
interface WidgetLifecycle {
    fun onEvent(event: NavigationEvent)
}

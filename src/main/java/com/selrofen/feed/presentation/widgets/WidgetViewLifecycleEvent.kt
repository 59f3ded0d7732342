package com.selrofen.feed.presentation.widgets

/** What happens to a feed widget's view: its page resumed or paused, shown or hidden, and its view's own lifecycle. */
abstract class WidgetViewLifecycleEvent {
    data object Created : WidgetViewLifecycleEvent()
    data object ResumeEvent : WidgetViewLifecycleEvent()
    data object PauseEvent : WidgetViewLifecycleEvent()
    data object Resumed : WidgetViewLifecycleEvent()
    data object Paused : WidgetViewLifecycleEvent()
    data object Visible : WidgetViewLifecycleEvent()
    data object Shown : WidgetViewLifecycleEvent()
    data object Hidden : WidgetViewLifecycleEvent()
    data object Stopped : WidgetViewLifecycleEvent()
    data object Destroyed : WidgetViewLifecycleEvent()
}

package com.selrofen.feed.presentation.state

/** A feed widget's lifecycle as the debug overlay shows it: created, resumed (its page current) and visible; all false at first. */
data class WidgetLifecycleState(
    val isCreated: Boolean = false,
    val isResumed: Boolean = false,
    val isVisible: Boolean = false,
)

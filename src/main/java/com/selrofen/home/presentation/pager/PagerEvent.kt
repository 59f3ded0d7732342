package com.selrofen.home.presentation.pager

/** The home pager became visible or hidden to the user. */
sealed interface PagerEvent {
    data object Visible : PagerEvent
    data object Hidden : PagerEvent
}

package com.selrofen.home.presentation.pager

/** The home pager became visible or hidden to the user. */
sealed interface PagerEvent {
    data object Visible : PagerEvent
    data object Hidden : PagerEvent

    /** A screen over the pager holds it still for [reason] until it lets go ([Unlock]). */
    data class Lock(val reason: PagerLockReason) : PagerEvent
    data class Unlock(val reason: PagerLockReason) : PagerEvent
}

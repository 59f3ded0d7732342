package com.selrofen.home.presentation.pager

/** Focus of the home pager, gained or lost through [source]. */
sealed interface PagerFocusEvent {
    val source: PagerState2

    data class Gained(override val source: PagerState2) : PagerFocusEvent
    data class Lost(override val source: PagerState2) : PagerFocusEvent
}

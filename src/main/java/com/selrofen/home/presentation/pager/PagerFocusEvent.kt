package com.selrofen.home.presentation.pager

/** Focus of the home pager, gained or lost through [source]. */
sealed interface PagerFocusEvent {
    val source: HomePagerState

    data class Gained(override val source: HomePagerState) : PagerFocusEvent
    data class Lost(override val source: HomePagerState) : PagerFocusEvent
}

package com.selrofen.home.presentation.pager

/** What gains or loses focus over the home pager. */
sealed interface PagerState2 {
    /** The activity's window. */
    data object Window : PagerState2
}

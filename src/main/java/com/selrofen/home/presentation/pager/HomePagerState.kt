package com.selrofen.home.presentation.pager

/** What gains or loses focus over the home pager. */
sealed interface HomePagerState {
    /** The activity's window. */
    data object Window : HomePagerState
}

package com.selrofen.home.domain.models

/** How the bottom tabs give way to an ad the feed scrolls through. */
sealed interface AdVisibilityState {
    data class Visible(val visible: Boolean) : AdVisibilityState
    data class Offset(val offset: Int) : AdVisibilityState
}

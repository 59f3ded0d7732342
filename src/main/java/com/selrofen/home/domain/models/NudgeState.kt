package com.selrofen.home.domain.models

/** The nudge on screen, if any. */
sealed interface NudgeState {
    data object None : NudgeState
    data class Showing(val name: String) : NudgeState
}

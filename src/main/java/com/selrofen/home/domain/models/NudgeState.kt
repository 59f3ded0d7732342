package com.selrofen.home.domain.models

import com.selrofen.home.data.models.nudge.NudgeResult

/** The nudge on screen, if any: the engine's last result. */
sealed interface NudgeState {
    data object None : NudgeState
    data class Showing(val result: NudgeResult) : NudgeState
}

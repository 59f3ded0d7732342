package com.selrofen.home.data.models.nudge

/** What happened on the home screen that the nudge engine ([com.selrofen.home.domain.nudge.NudgeController]) reacts to. */
sealed interface NudgeAction {
    sealed interface Touch : NudgeAction {
        data object Debounced : Touch
    }

    sealed interface Visibility : NudgeAction {
        data object Visible : Visibility
        data object Hidden : Visibility
    }

    sealed interface Lifecycle : NudgeAction {
        data object Resumed : Lifecycle
        data object Stopped : Lifecycle
    }

    /** A bottom tab came into view: the highlights tab (Shown) or another one (Hidden). */
    sealed interface TabHighlight : NudgeAction {
        data object Shown : TabHighlight
        data object Hidden : TabHighlight
    }

    sealed interface LikeNudge : NudgeAction {
        data object WebTrigger : LikeNudge
    }
}

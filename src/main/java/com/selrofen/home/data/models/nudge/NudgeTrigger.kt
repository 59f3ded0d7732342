package com.selrofen.home.data.models.nudge

/** A home-screen moment that may bring up a nudge; each maps to the [NudgeAction] the engine handles. */
sealed class NudgeTrigger(val action: NudgeAction) {
    sealed class Lifecycle(action: NudgeAction.Lifecycle) : NudgeTrigger(action) {
        data object Resumed : Lifecycle(NudgeAction.Lifecycle.Resumed)
        data object Stopped : Lifecycle(NudgeAction.Lifecycle.Stopped)
    }
}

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
        /** A glance of the feed was liked. */
        data object Shown : LikeNudge
    }

    /** The home's like (rating) alert was shown. */
    sealed interface Alert : NudgeAction {
        data object LikeNudge : Alert
    }

    /** The notification permission was checked. */
    sealed interface Permission : NudgeAction {
        data object Checked : Permission
    }

    /** The device-state dialog's answers: the user is still there (Continue), or the device is back (Ready). */
    sealed interface Device : NudgeAction {
        data object Ready : Device
        data object Continue : Device
    }

    /** The device-state dialog closed: answered (Continue) or unanswered (Ready: the screen may go off). */
    sealed interface Dialog : NudgeAction {
        data object Ready : Dialog
        data object Continue : Dialog
    }

    /** The user's answer to a nudge sheet: ignored (the add-shortcut sheet went away unanswered). */
    sealed interface UserAction : NudgeAction {
        data object NudgeIgnore : UserAction
    }

    /** A nudge sheet closed because the home went away (paused). */
    sealed interface Close : NudgeAction {
        data object Paused : Close
    }

    /** The swipe-up nudge's source ([com.selrofen.home.data.source.nudge.SwipeNudgeDataSourceImpl]): what the engine hands it. */
    sealed interface Event : NudgeAction {
        data object Show : Event
        data object Dismiss : Event
        data object Pause : Event
        data object Resume : Event
        data object Reset : Event
    }

    /** The feed's focused glance moved (index 0: the first). */
    sealed interface HomeAction : NudgeAction {
        data class IndexChanged(val index: Int) : HomeAction
    }

    /** The swipe-up nudge's animation was shown, or ended. */
    sealed interface SwipeUp : NudgeAction {
        data object Dismiss : SwipeUp
    }

    /** The T2T4 sheet's call to action was taken (the user moves to type 4). */
    data object NUDGE_CTA_CLICKED : NudgeAction

    /** The proximity sensor found the phone covered (in a pocket). */
    data object slideSnap : NudgeAction
}

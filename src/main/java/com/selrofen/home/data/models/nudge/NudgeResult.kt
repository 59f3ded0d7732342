package com.selrofen.home.data.models.nudge

import glance.ui.sdk.nudge.NudgeEvent

/**
 * What the home nudge engine ([com.selrofen.home.data.source.nudge.HomeNudgeRepositoryImpl]) asks the home screen to
 * show; the home ([com.selrofen.home.presentation.activity.observeNudgeResult]) reacts to each kind.
 */
sealed interface NudgeResult {
    /** The keep-screen-on nudge: the screen kept on (On) or let go (Off); its timer's Kept/Expired; Expanded asks the user. */
    sealed interface BannerNudge : NudgeResult {
        data object On : BannerNudge
        data object Off : BannerNudge
        data object Kept : BannerNudge
        data object Expired : BannerNudge
        data object Expanded : BannerNudge
    }

    sealed interface Dialog : NudgeResult {
        /** A nudge sheet: the add-shortcut sheet, the T2T4 (type 2 to type 4) prompt with its config's flags, or a global nudge. */
        sealed interface Sheet : Dialog {
            data object AppShortcut : Sheet
            data class T2T4(
                val showGwButton: Boolean,
                val recordNudgeShown: Boolean,
                val migrateOnVisible: Boolean,
                val migrateOnBackground: Boolean,
            ) : Sheet

            /** A stored global nudge (language, launch, interest, age or AI looks), shown by its type. */
            data class Action(val nudgeEvent: NudgeEvent) : Sheet
        }
        data class Error(val message: String) : Dialog
    }

    sealed interface NudgeUpdate : NudgeResult {
        data object Finish : NudgeUpdate
        data object Shown : NudgeUpdate
        data object Refresh : NudgeUpdate
    }

    sealed interface NudgeAlert : NudgeResult {
        data class Alert(val value: String) : NudgeAlert
    }

    sealed interface NudgeTip : NudgeResult {
        data class Show(val value: String) : NudgeTip
    }

    sealed interface Permission : NudgeResult {
        data object Granted : Permission
    }

    sealed interface Prompt : NudgeResult {
        data class Show(val title: String, val text: String, val positive: String, val negative: String) : Prompt
    }

    /** The swipe-up nudge: its source asks to Show or Hide it; the home shows it (Shown) over the feed. */
    sealed interface NudgeBanner : NudgeResult {
        data object Show : NudgeBanner
        data object Hide : NudgeBanner
        data object Shown : NudgeBanner
    }

    /** A timed nudge's state (the mute nudge's): Visible while it shows, Hidden once it ends or its widget stops. */
    sealed interface NudgeResultStatus : NudgeResult {
        data object Visible : NudgeResultStatus
        data object Hidden : NudgeResultStatus
    }
}

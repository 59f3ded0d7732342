package com.selrofen.home.data.models.nudge

/** What a nudge source is told of its nudge's counts and caps (see [NudgeModel]). */
interface NudgeState

/**
 * The swipe-up nudge's counts: shown [index] times of at most [limit], the user swiped [position] times of at most [max];
 * [canShow] is the stored completion flag, which the source rewrites as the counts change.
 */
data class NudgeModel(val index: Int, val limit: Int, val position: Int, val max: Int, val canShow: Boolean) : NudgeState

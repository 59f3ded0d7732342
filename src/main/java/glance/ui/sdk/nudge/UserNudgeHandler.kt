package glance.ui.sdk.nudge

import glance.internal.sdk.config.NudgeItem

/** The stored user nudges as the highlights feed asks them (BubbleViewModel). */
interface UserNudgeHandler {
    fun getNextGlobalNudge(): NudgeItem?
    fun isAnyNudgeVisible(): Boolean
    fun markNudgeCompleted(nudgeId: Int?)
    fun updateNudgePageNumber(nudgeId: Int?, pageNumber: Int)
    fun updateNudgeRenderCountAndTime(nudgeId: Int?)
    fun deleteNudge(nudgeId: Int?)
}

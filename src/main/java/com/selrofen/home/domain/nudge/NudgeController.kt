/*
 * Drives nudges through three suspending calls: handling a NudgeAction, refreshing, and loading
 * nudges.
 */
package com.selrofen.home.domain.nudge

import com.selrofen.home.data.models.nudge.NudgeAction

interface NudgeController {
    suspend fun handleNudge(nudgeAction: NudgeAction)
    suspend fun refresh()
    suspend fun loadNudges()
}

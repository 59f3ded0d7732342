/*
 * Session-wide nudge state, observed as a StateFlow and written through updateNudge or reset.
 */
package com.selrofen.home.domain

import com.selrofen.home.domain.models.NudgeState
import kotlinx.coroutines.flow.StateFlow

interface HomeSessionState {
    fun nudgeStates(): StateFlow<NudgeState>
    fun reset()
    fun updateNudge(nudgeState: NudgeState)
}

package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeState
import kotlinx.coroutines.flow.Flow

/** A banner nudge's source in the home nudge engine: told its counts and the home's actions, it says when to show. */
interface NudgeDataSource {
    suspend fun onReset()
    fun getNudgeEvents(): Flow<NudgeResult.NudgeBanner>
    suspend fun onNudgeAction(action: NudgeAction)
    suspend fun onHomeAction(action: NudgeAction.HomeAction)
    fun setNudgeModel(state: NudgeState)
}

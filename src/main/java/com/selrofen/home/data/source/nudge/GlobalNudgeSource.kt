package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.NudgeItem
import com.selrofen.home.data.models.nudge.NudgeResult
import glance.ui.sdk.nudge.NudgeEvent
import glance.ui.sdk.nudge.UserNudgeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The home's global nudge: once a home start, the next stored global nudge (`GLOBAL_NUDGE_ENTITY`: not completed,
 * not expired, shown fewer times than its cap, by priority) that has a type and something to show; a store that
 * cannot be read shows none.
 */
class GlobalNudgeSource(private val nudges: UserNudgeHandler) {
    fun nextNudge(): NudgeItem? = nudges.getNextGlobalNudge()?.takeIf { (it.nudgeType ?: 0) > 0 && it.nudgeMeta != null }

    /** The home's sheet for it ([NudgeResult.Dialog.Sheet.Action]), as [UserNudgeStatusCollector] hands it on. */
    fun observe(): Flow<NudgeResult?> = flow {
        emit(nextNudge()?.let { NudgeResult.Dialog.Sheet.Action(NudgeEvent(it.id, null, it.position, it)) })
    }.flowOn(Dispatchers.IO).catch { Logger.warn(it, "global nudge not read") }
}

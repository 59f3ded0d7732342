package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.NudgeItem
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
    fun observe(): Flow<NudgeItem> = flow {
        nudges.getNextGlobalNudge()?.takeIf { (it.nudgeType ?: 0) > 0 && it.nudgeMeta != null }?.let { emit(it) }
    }.flowOn(Dispatchers.IO).catch { Logger.warn(it, "global nudge not read") }
}

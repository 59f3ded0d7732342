/*
 * Chooses the next global nudge with raw SQL through NudgeEntryDao and records page number,
 * completion, and render count and time for a nudge id. Every method switches to the given
 * dispatcher with withContext. Each one catches any Exception and logs it instead of passing it
 * on, so a failure looks like an empty result or a no-op. A null nudge id makes each update skip
 * the DAO call.
 */
package com.selrofen.home.data.source.nudge

import androidx.compose.foundation.layout.U
import androidx.sqlite.db.SimpleSQLiteQuery
import glance.internal.content.sdk.nudge.upgrade.NudgeEntryDao
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.NudgeItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NudgeDBHelperImpl (
    val nudgeEntryDao: NudgeEntryDao,
    val scope: CoroutineDispatcher
) {
    /**
     * A non-null nudgeQuery fully replaces the default query. U.H is applied only to a non-null
     * DAO result.
     */
    suspend fun getNextGlobalNudge(nudgeQuery: String?): NudgeItem? =
        withContext(scope) {
            try {
                // The frequency check compares UTC calendar dates in whole days. With FREQUENCY 2
                // and a render late on day 10, the nudge qualifies again from day 12.
                val nextNudgeId = nudgeEntryDao
                    .getNextGlobalNudge(
                        SimpleSQLiteQuery(
                            // Default: highest-priority active nudge that is within its capping and frequency
                            nudgeQuery
                                ?: "SELECT * FROM GLOBAL_NUDGE_ENTITY WHERE IS_NUDGE_COMPLETED = 0 AND EXPIRED_AT > strftime('%s', 'now') * 1000 AND NUDGE_RENDER_COUNT < MAX_CAPPING AND (julianday(date('now')) - julianday(date(RENDER_AT / 1000, 'unixepoch')) >= FREQUENCY) ORDER BY priority DESC LIMIT 1;"
                        )
                    )
                nextNudgeId?.let { U.H(it) }
            } catch (e: Exception) {
                Logger.logException(Exception("Exception in getNextGlobalNudge: ${e.message}"))
                // Callers cannot tell a failed query from there being no eligible nudge.
                null
            }
        }

    suspend fun updateNudgePageNumber(nudgeId: Int?, pageNumber: Int) {
        withContext(scope) {
            try {
                nudgeId?.let {
                    nudgeEntryDao.updateNudgePageNumber(nudgeId, pageNumber)
                }
            } catch (e: Exception) {
                Logger.logError("Error in updateNudgePageNumber: ${e.message}")
            }
        }
    }

    suspend fun updateNudgeCompleted(nudgeId: Int?) {
        withContext(scope) {
            try {
                nudgeId?.let {
                    nudgeEntryDao.updateNudgeCompleted(nudgeId)
                }
            } catch (e: Exception) {
                Logger.logError("Error in updateNudgeCompleted: ${e.message}")
            }
        }
    }

    suspend fun updateNudgeRenderCountAndTime(nudgeId: Int?) {
        withContext(scope) {
            try {
                nudgeId?.let {
                    // The time is in epoch milliseconds, the unit the default query assumes when
                    // it divides RENDER_AT by 1000.
                    nudgeEntryDao.updateNudgeRenderCountAndTime(
                        it,
                        System.currentTimeMillis(),
                    )
                }
            } catch (e: Exception) {
                Logger.logError("Error in updateNudgeRenderCountAndTime: ${e.message}")
            }
        }
    }
}

/*
 * A Runnable that, when run, selects the sponsored glances live at that moment and hands them,
 * together with the given entity, to the store's highlights ad-score adjustment.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.helper.QueryUtils
import glance.internal.content.sdk.store.room.helper.SimpleQueryBuilder

/**
 * The score adjustment `PersistentGlanceDataStore.adjustSponsoredGlancesAdScores` submits: the live sponsored
 * glances (but the excluded ids) that the filter's surface shows get their ad scores adjusted against [entity].
 */
class SponsoredAdScoreTask(
    private val excludedIds: List<String>?,
    private val storeFilter: StoreFilter,
    private val store: PersistentGlanceDataStore,
    private val entity: GlanceEntity,
) : Runnable {
    override fun run() {
        // The time is read when the task runs, not when it is built, so a queued task uses the
        // moment it executes. START_TIME <= now < END_TIME keeps only glances live then.
        val now = RelativeTime.fromTimeInMillis(System.currentTimeMillis()).toLongValue()
        val query = SimpleQueryBuilder()
        query.select(arrayOf("*"), null)
        query.where("GLANCE_TYPE = ?", args = arrayOf(5))
        query.where("START_TIME <= ?", args = arrayOf(now))
        query.where("END_TIME > ?", args = arrayOf(now))
        QueryUtils.addExcludedFilter(query, excludedIds)
        // The store adds its highlights conditions to the same builder before build, so they are
        // joined with AND to the type, time and exclusion conditions.
        store.addHighlightsContentForSponsored(storeFilter, query)
        store.adjustAdScoreForHighlights(entity, store.glanceEntityDao.getGlancesByQueryList(query.build()))
    }
}

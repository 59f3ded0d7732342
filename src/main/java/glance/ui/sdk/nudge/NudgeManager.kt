package glance.ui.sdk.nudge

import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import glance.internal.sdk.config.NudgeItem
import glance.internal.sdk.config.NudgeMetaResponse

/**
 * The stored global nudges (GLOBAL_NUDGE_ENTITY of the content store) as the highlights feed asks
 * them (BubbleComponent2's nudgeManagerProvider for the view model's UserNudgeHandler): the next one
 * to show, its page and render count, completed or deleted.
 */
class NudgeManager(private val database: () -> SupportSQLiteDatabase) : UserNudgeHandler {
    @Volatile
    private var visibleNudgeId: Int? = null

    /** The first nudge by priority that is neither completed, expired nor shown up to its cap. */
    override fun getNextGlobalNudge(): NudgeItem? = database().query(
        "SELECT NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_PAGE_SHOWN, NUDGE_META " +
            "FROM GLOBAL_NUDGE_ENTITY WHERE IS_NUDGE_COMPLETED = 0 AND EXPIRED_AT > ? " +
            "AND (MAX_CAPPING = 0 OR NUDGE_RENDER_COUNT < MAX_CAPPING) ORDER BY PRIORITY, NUDGE_ID LIMIT 1",
        arrayOf<Any>(System.currentTimeMillis()),
    ).use { c ->
        if (!c.moveToFirst()) null
        else NudgeItem(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getLong(6), c.getInt(7),
            c.getString(8)?.let { meta -> runCatching { Gson().fromJson(meta, NudgeMetaResponse::class.java) }.getOrNull() })
    }

    override fun isAnyNudgeVisible(): Boolean = visibleNudgeId != null

    override fun markNudgeCompleted(nudgeId: Int?) {
        update("UPDATE GLOBAL_NUDGE_ENTITY SET IS_NUDGE_COMPLETED = 1, UPDATED_AT = ? WHERE NUDGE_ID = ?", System.currentTimeMillis(), nudgeId)
        hidden(nudgeId)
    }

    override fun updateNudgePageNumber(nudgeId: Int?, pageNumber: Int) {
        update("UPDATE GLOBAL_NUDGE_ENTITY SET NUDGE_PAGE_SHOWN = ?, UPDATED_AT = ? WHERE NUDGE_ID = ?", pageNumber, System.currentTimeMillis(), nudgeId)
    }

    /** The nudge is shown now: once more, at this time. */
    override fun updateNudgeRenderCountAndTime(nudgeId: Int?) {
        val now = System.currentTimeMillis()
        update("UPDATE GLOBAL_NUDGE_ENTITY SET NUDGE_RENDER_COUNT = NUDGE_RENDER_COUNT + 1, RENDER_AT = ?, UPDATED_AT = ? WHERE NUDGE_ID = ?", now, now, nudgeId)
        visibleNudgeId = nudgeId
    }

    override fun deleteNudge(nudgeId: Int?) {
        update("DELETE FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = ?", nudgeId)
        hidden(nudgeId)
    }

    private fun hidden(nudgeId: Int?) {
        if (visibleNudgeId == nudgeId) visibleNudgeId = null
    }

    private fun update(sql: String, vararg args: Any?) {
        if (args.last() == null) return
        database().execSQL(sql, args)
    }
}

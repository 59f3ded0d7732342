package com.dorririx.platform.live.page.presentation.liveviews.header.data.dao

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The viewer's answer to a poll: the poll's [id], the option picked ([result], 1 or 2) and when ([time]). */
data class PollAnsweredHistoryModel(val id: String, val result: Int, val time: Long)

/** The polls the viewer answered, so that a poll seen again shows its result instead of asking again. */
interface PollAnsweredDao {
    suspend fun getAnsweredPoll(id: String): PollAnsweredHistoryModel?

    suspend fun insert(model: PollAnsweredHistoryModel)
}

/** The answers kept in preferences `poll_answered_history`, one entry a poll (its answer and time as JSON). */
class PollAnsweredPrefsDao(context: Context) : PollAnsweredDao {
    private val prefs = context.getSharedPreferences("poll_answered_history", Context.MODE_PRIVATE)

    override suspend fun getAnsweredPoll(id: String): PollAnsweredHistoryModel? = withContext(Dispatchers.IO) {
        prefs.getString(id, null)?.let { JSONObject(it) }?.let { PollAnsweredHistoryModel(id, it.getInt("result"), it.getLong("time")) }
    }

    override suspend fun insert(model: PollAnsweredHistoryModel) = withContext(Dispatchers.IO) {
        prefs.edit().putString(model.id, JSONObject().put("result", model.result).put("time", model.time).toString()).apply()
    }
}

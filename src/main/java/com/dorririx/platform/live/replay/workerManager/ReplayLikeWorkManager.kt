package com.dorririx.platform.live.replay.workerManager

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * A replay's likes: each like is kept (preferences `dorririx_replay_likes`, stream id to likes not yet sent) until a
 * flush sends them (`POST live/replay/v1/like`, `{stid, count}`); a stream's likes stay kept when their send fails, and a like added during its send stays for the next flush.
 */
object ReplayLikeWorkManager {
    private const val PREFS = "dorririx_replay_likes"
    private const val WORK = "ReplayLikeFlush"

    fun addLike(context: Context, streamId: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putInt(streamId, prefs.getInt(streamId, 0) + 1).apply()
    }

    fun pendingLikes(context: Context): Map<String, Int> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).all.mapNotNull { (k, v) -> (v as? Int)?.let { k to it } }.toMap()

    /** Sends every kept like now. */
    suspend fun flush(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        for ((streamId, count) in pendingLikes(context)) {
            try {
                BaseRemoteDataSource.asyncPOST("live/replay/v1/like", Any::class, JSONObject().put("stid", streamId).put("count", count),
                    AuthTokenManager.getHeaders().toMutableMap(), null, 0)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                continue
            }
            val left = prefs.getInt(streamId, 0) - count
            prefs.edit().apply { if (left > 0) putInt(streamId, left) else remove(streamId) }.apply()
        }
    }

    /** Sends the kept likes once a network is there ([ReplayLikeWorker]); nothing is scheduled while none is kept. */
    fun enqueueFlush(context: Context?) {
        if (context == null || pendingLikes(context).isEmpty()) return
        val request = OneTimeWorkRequest.Builder(ReplayLikeWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK, ExistingWorkPolicy.KEEP, request)
    }

    class ReplayLikeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            flush(applicationContext)
            return if (pendingLikes(applicationContext).isEmpty()) Result.success() else Result.retry()
        }
    }
}

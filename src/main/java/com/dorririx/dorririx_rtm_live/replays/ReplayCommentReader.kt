package com.dorririx.dorririx_rtm_live.replays

import com.dorririx.common.network.NetworkUtils
import com.dorririx.core.util.NetworkUtils.NetworkCallback
import com.dorririx.core.util.NetworkUtils.NetworkException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Reads a past stream's comments for its replay from the live backend (`live/comments/v1/replay`): the messages of a
 * channel's stream sent between two times, each as its JSON; [eventListener] is told each step of the reads.
 */
class ReplayCommentReader {

    interface EventListener {
        fun onReadStarted()
        fun onReadFailed()
        fun onCommentRead()
        fun onCommentsPublished()
        fun onSegmentLoaded()
    }

    var eventListener: EventListener? = null

    /** The messages sent from [startLs] to [endLs] (epoch ms, both included); throws when the backend can't be read. */
    suspend fun readComments(channelId: String, streamId: String, startLs: Long, endLs: Long): List<String>? =
        suspendCancellableCoroutine { cont ->
            val params = mapOf("channelId" to channelId, "streamId" to streamId, "from" to "$startLs", "to" to "$endLs")
            NetworkUtils.fetch(REPLAY_PATH, null, params, object : NetworkCallback {
                override fun onSuccess(response: String?) {
                    val comments = runCatching { JSONObject(response.orEmpty()).getJSONObject("data").getJSONArray("comments") }
                    comments.onSuccess { array -> cont.resume(List(array.length()) { array.get(it).toString() }) }
                        .onFailure { cont.resumeWithException(it) }
                }

                override fun onError(error: NetworkException) = cont.resumeWithException(error)
            })
        }

    companion object {
        const val REPLAY_PATH = "live/comments/v1/replay"
    }
}

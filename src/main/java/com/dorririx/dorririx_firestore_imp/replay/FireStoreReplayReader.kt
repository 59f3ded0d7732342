/*
 * Loads a channel's approved chat comments for a time window in two suspending steps. It first
 * signs in through loginRtm and waits for the AgoraCallback result. It then runs one Firestore
 * query and waits for CommentFetchListener to resume it with the message texts. A failed sign-in
 * returns an empty list without querying.
 */
package com.dorririx.dorririx_firestore_imp.replay

import com.selrofen.dorririx.bff_models.interaction.MessageState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.dorririx.dorririx_firestore_imp.data.getChannelDocument
import com.dorririx.dorririx_firestore_imp.data.loginRtm
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig
import com.dorririx.dorririx_rtm_live.replays.ReplayCallback
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FireStoreReplayReader(
    private val storageConfig: StorageConfig,
    private val firebaseApp: FirebaseApp,
    private val firebaseAuth: FirebaseAuth,
    private val replayCallback: ReplayCallback?
) {

    private val authListener = FireStoreSdkClient.AuthRetryListener {
        // Auth listener is a no-op here.
    }

    suspend fun fetchCommentUpdates(
        channelId: String,
        region: String,
        startTimestamp: Long,
        endTimestamp: Long
    ) : List<String?> {
        // Step 1: Authenticate
        val isAuthenticated = suspendCancellableCoroutine<Boolean> { continuation ->
            val agoraCallback = ContinuationAgoraCallback(continuation)
            // The coroutine stays suspended until the continuation wrapped by agoraCallback is
            // resumed.
            loginRtm(null, null, authListener, firebaseAuth, agoraCallback)
        }
        if (!isAuthenticated) return emptyList()
        // This is the first ReplayCallback call, so a failed sign-in reports nothing to it.
        replayCallback?.onFetchStarted()
        // Step 2: Perform the Firestore Query
        return suspendCancellableCoroutine { continuation ->
            val dx = getChannelDocument(firebaseApp, storageConfig, channelId, region)
             dx?.let {
                // Comments are sorted by timestamp and kept only if their state equals APPROVED's
                // ordinal and their timestamp lies strictly between the bounds. For example, with
                // start 1000 and end 2000 milliseconds, a comment stamped at 1000 is dropped and
                // one at 1500 is kept.
                val query = dx.document("chat")
                     .collection("comments")
                     .orderBy(FieldPath.of("timestamp"), Query.Direction.ASCENDING)
                     .where(Filter.equalTo(FieldPath.of("state"), MessageState.APPROVED.ordinal))
                     .where(Filter.greaterThan(FieldPath.of("timestamp"), Timestamp(Date(startTimestamp))))
                     .where(Filter.lessThan(FieldPath.of("timestamp"), Timestamp(Date(endTimestamp))))
                // The listener resumes this continuation, so the call returns only once the query
                // task completes.
                query.get()?.addOnCompleteListener(CommentFetchListener(this, continuation))
            }
        }
    }

    class CommentFetchListener<TResult>(
        private val reader: FireStoreReplayReader,
        private val continuation: CancellableContinuation<List<String?>>
    ) : OnCompleteListener<TResult> {
        override fun onComplete(task: Task<TResult>) {
            val result = if (task.isSuccessful) task.result as QuerySnapshot? else null
            val exception = task.exception
            // A failed task yields no snapshot, so a task exception or a null snapshot both count
            // as failure. When there is no exception, a generic one is thrown to the caller.
            if (exception != null || result == null) {
                reader.replayCallback?.onFetchFailed()
                // The isActive check avoids resuming a continuation the caller already cancelled.
                if (continuation.isActive) continuation.resumeWithException(exception ?: Exception("Error fetching comments"))
                return
            }

            // Each document change becomes one list entry. Added or modified documents give their
            // message field as text, and a missing field gives the text "null". Other change types
            // give null.
            val comments = result.documentChanges.map {
                if (it.type == DocumentChange.Type.ADDED || it.type == DocumentChange.Type.MODIFIED) {
                    val doc = it.document
                    if (doc.data["state"] is MessageState) {
                        doc.data["state"] == MessageState.APPROVED.ordinal
                    }
                        doc.data["message"].toString()
                    } else {
                        null
                    }
            }
            reader.replayCallback?.onFetchCompleted()
            if (continuation.isActive) continuation.resume(comments)
        }
    }
}

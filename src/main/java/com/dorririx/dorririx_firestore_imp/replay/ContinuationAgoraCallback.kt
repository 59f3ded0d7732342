package com.dorririx.dorririx_firestore_imp.replay

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes a replay's sign-in with whether it succeeded: an error is a failed sign-in, not an exception. */
class ContinuationAgoraCallback(private val continuation: CancellableContinuation<Boolean>) : AgoraCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        if (continuation.isActive) continuation.resume(result == true)
    }

    override fun onError(code: Int?, message: String?) {
        if (continuation.isActive) continuation.resume(false)
    }
}

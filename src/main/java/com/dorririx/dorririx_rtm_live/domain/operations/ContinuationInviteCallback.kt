package com.dorririx.dorririx_rtm_live.domain.operations

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** How a stage invite's call (sent, cancelled) ends: true when the other side took it. */
fun interface InviteCallback {
    fun onResult(success: Boolean)
}

/** Resumes the caller waiting on an invite's call with its result (once: a late second answer is dropped). */
class ContinuationInviteCallback(private val continuation: CancellableContinuation<Boolean>) : InviteCallback {
    override fun onResult(success: Boolean) {
        if (continuation.isActive) continuation.resume(success)
    }
}

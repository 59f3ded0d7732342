/*
 * Resumes a secondary-channel send with true on any success and false on any error.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SendMessageInChannelSecondaryCallback constructor(private val continuation: CancellableContinuation<Boolean>) :
    AgoraCallback<Boolean?> {
    override fun onError(errorCode: Int?, description: String?) {
        continuation.resume(false)
    }

    override fun onSuccess(data: Boolean?) {
        // The payload is ignored, so even a null or false success payload reports true.
        continuation.resume(true)
    }
}

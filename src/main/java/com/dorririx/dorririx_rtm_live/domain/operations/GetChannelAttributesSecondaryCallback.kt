/*
 * Resumes the waiting coroutine with the secondary client's attribute list exactly as received.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GetChannelAttributesSecondaryCallback constructor(private val continuation: CancellableContinuation<List<ChannelAttribute>?>) :
    AgoraCallback<List<ChannelAttribute>?> {
    override fun onError(errorCode: Int?, description: String?) {
        // Null signals failure here; callers replace it with an empty list, so errors look the
        // same as having no attributes.
        continuation.resume(null)
    }

    override fun onSuccess(data: List<ChannelAttribute>?) {
        // A null payload passes through unchanged.
        continuation.resume(data)
    }
}

/*
 * Bridges the secondary client's delete callback to a suspended coroutine.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DeleteChannelAttributesSecondaryCallback constructor(private val continuation: CancellableContinuation<Boolean>) :
    AgoraCallback<Boolean?> {
    override fun onError(errorCode: Int?, description: String?) {
        // The error code and description are dropped, so every failure becomes false.
        continuation.resume(false)
    }

    override fun onSuccess(data: Boolean?) {
        // A null payload also counts as failure.
        continuation.resume(data ?: false)
    }
}

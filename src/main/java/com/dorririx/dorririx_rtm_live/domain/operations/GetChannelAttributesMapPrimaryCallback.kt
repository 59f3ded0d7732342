/*
 * Converts the primary client's attribute list into a key-to-value map and resumes the waiting
 * coroutine with it, or with null on error.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class GetChannelAttributesMapPrimaryCallback constructor(private val continuation: CancellableContinuation<Map<String, String>?>) :
    AgoraCallback<List<ChannelAttribute>?> {
    override fun onError(errorCode: Int?, description: String?) {
        continuation.resume(null)
    }

    override fun onSuccess(data: List<ChannelAttribute>?) {
        // associate keeps the last value for a repeated key, so attributes (k,1) then (k,2) give
        // {k=2}. A null list gives a null map.
        val result = data?.associate { it.key to it.value }
        continuation.resume(result)
    }
}

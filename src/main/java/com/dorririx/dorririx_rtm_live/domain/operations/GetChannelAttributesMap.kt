/*
 * Fetches each client's channel attributes as a key-to-value map and merges two pending maps into
 * one. A failed or empty fetch yields an empty map instead of null.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun RtmChannelEntityOperations.getChannelAttributesMapPrimary(): Map<String, String> {
    // The callback resumes with null on error or on a null list, and the elvis below replaces that
    // with an empty map.
    return suspendCancellableCoroutine<Map<String, String>?> { continuation ->
        this.primaryClientDataSource.rtmClient.getChannelAttributes(
            GetChannelAttributesMapPrimaryCallback(
                continuation
            )
        )
    } ?: mapOf()
}

suspend fun RtmChannelEntityOperations.getChannelAttributesMapSecondary(): Map<String, String> {
    return suspendCancellableCoroutine<Map<String, String>?> { continuation ->
        this.secondaryClientDataSource.rtmClient.getChannelAttributes(
            GetChannelAttributesMapSecondaryCallback(
                continuation
            )
        )
    } ?: mapOf()
}

suspend fun RtmChannelEntityOperations.mergeChannelAttributesMaps(
    deferredPrimary: Deferred<Map<String, String>>,
    deferredSecondary: Deferred<Map<String, String>>,
): Map<String, String> {
    // Both maps are always awaited, unlike awaitBothTrue, which can skip its second result.
    val primary: Map<String, String> = deferredPrimary.await()
    val secondary: Map<String, String> = deferredSecondary.await()
    // On a duplicate key the secondary value wins. For example, primary {a=1, b=2} plus secondary
    // {b=3} gives {a=1, b=3}.
    return primary.plus(secondary)
}

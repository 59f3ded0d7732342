/*
 * Turns key deletion on each client into suspend functions that return a Boolean, then combines
 * two pending deletions into one verdict. Each function suspends until its callback resumes it,
 * with false for any failure.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun RtmChannelEntityOperations.deleteChannelAttributesByKeyPrimary(keys: List<String>): Boolean {
    return suspendCancellableCoroutine { continuation ->
        this.primaryClientDataSource.rtmClient.deleteChannelAttributesByKeys(
            keys,
            DeleteChannelAttributesPrimaryCallback(continuation)
        )
    }
}

suspend fun RtmChannelEntityOperations.deleteChannelAttributesByKeySecondary(keys: List<String>): Boolean {
    return suspendCancellableCoroutine { continuation ->
        this.secondaryClientDataSource.rtmClient.deleteChannelAttributesByKeys(
            keys,
            DeleteChannelAttributesSecondaryCallback(continuation)
        )
    }
}

suspend fun RtmChannelEntityOperations.awaitBothTrue(
    deferredPrimary: Deferred<Boolean>,
    deferredSecondary: Deferred<Boolean>,
): Boolean {
    val primaryData = deferredPrimary.await()
    // A false primary result returns at once, so the secondary deferred is never awaited here and
    // keeps running on its own.
    if (!primaryData) return false
    val secondaryData = deferredSecondary.await()
    return secondaryData
}

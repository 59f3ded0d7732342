/*
 * Fetches channel attributes through both clients, joins the two lists, and emits the joined
 * result into each channel's event flow. Each fetch suspends on a callback that resumes with a
 * list or null. The result and both fetch blocks go to executeTwoBlockAsync, whose outcome is
 * passed to emitChannelAttributes. The primary channel is always handled first, and the secondary
 * channel only after it.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

class EntityOperation constructor(private val operations: RtmChannelEntityOperations) {
    // Both channels receive the merged attributes fetched through both clients.
    suspend fun syncChannelAttributes() {
        // Nothing is fetched or emitted unless the primary client is logged in. The secondary
        // check sits inside this one, so the secondary channel is updated only when both clients
        // are logged in.
        if (operations.primaryClientDataSource.isLoggedIn()) {
            val combinedDeferred =
                executeTwoBlockAsync({ deferredPrimary: Deferred<List<ChannelAttribute>>, deferredSecondary: Deferred<List<ChannelAttribute>> ->
                    val primary = deferredPrimary.await()
                    val secondary = deferredSecondary.await()
                    // Secondary attributes come first in the joined list, then primary ones, and
                    // nothing is deduplicated. For example, two secondary and three primary
                    // attributes give five entries, and a key present on both clients appears
                    // twice.
                    secondary + primary
                },
                    {
                        // A failed fetch resumes with null, and the elvis turns that into an empty
                        // list, so the combiner always gets a list even when one client errors.
                        suspendCancellableCoroutine<List<ChannelAttribute>?> { continuation ->
                            operations.primaryClientDataSource.rtmClient.getChannelAttributes(
                                GetChannelAttributesPrimaryCallback(
                                    continuation
                                )
                            )
                        } ?: listOf()
                    },
                    {
                        suspendCancellableCoroutine<List<ChannelAttribute>?> { continuation ->
                            operations.secondaryClientDataSource.rtmClient.getChannelAttributes(
                                GetChannelAttributesSecondaryCallback(
                                    continuation
                                )
                            )
                        } ?: listOf()
                    })
            // The primary channel's flow gets its result before the secondary client's login is
            // even checked.
            operations.primaryChannelDataSource.eventFlow.emitChannelAttributes(combinedDeferred)
            if (operations.secondaryClientDataSource.isLoggedIn()) {
                // Both fetches run again instead of reusing the first result, so the secondary
                // channel may see attributes that changed between the two rounds.
                val combinedDeferredSecondary =
                    executeTwoBlockAsync({ deferredPrimary: Deferred<List<ChannelAttribute>>, deferredSecondary: Deferred<List<ChannelAttribute>> ->
                        val primary = deferredPrimary.await()
                        val secondary = deferredSecondary.await()
                        secondary + primary
                    },
                        {
                            suspendCancellableCoroutine<List<ChannelAttribute>?> { continuation ->
                                operations.primaryClientDataSource.rtmClient.getChannelAttributes(
                                    GetChannelAttributesPrimaryCallback(
                                        continuation
                                    )
                                )
                            } ?: listOf()
                        },
                        {
                            suspendCancellableCoroutine<List<ChannelAttribute>?> { continuation ->
                                operations.secondaryClientDataSource.rtmClient.getChannelAttributes(
                                    GetChannelAttributesSecondaryCallback(
                                        continuation
                                    )
                                )
                            } ?: listOf()
                        })
                // The second round's joined list goes only to the secondary channel's flow.
                operations.secondaryChannelDataSource.eventFlow.emitChannelAttributes(combinedDeferredSecondary)
            }
        }
    }
}

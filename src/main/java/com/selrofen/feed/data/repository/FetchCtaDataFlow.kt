/*
 * Serves as the body of a flow that, on each collection, asks the repository for CTA data by
 * glanceId and endpoint, then emits that one response.
 */
package com.selrofen.feed.data.repository

import glance.internal.sdk.transport.rest.api.model.ActionBarCtaDataResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FetchCtaDataFlow(private val repository: ActionBarRepositoryImpl,
                                private val glanceId: String,
                                private val ctaEndPoint: String) : suspend (FlowCollector<ActionBarCtaDataResponse>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ActionBarCtaDataResponse>) {
        // Suspends until the repository returns; if it throws, the emit is skipped and the
        // exception propagates out of collection.
        val size = repository.fetchAndCacheCtaDta(glanceId, ctaEndPoint)
        collector.emit(size)
    }
}

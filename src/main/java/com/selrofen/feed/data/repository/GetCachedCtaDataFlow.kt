/*
 * Serves as the body of a flow that, on each collection, reads the cached CTA response for one
 * glanceId from the repository's data source and emits it once.
 */
package com.selrofen.feed.data.repository

import glance.internal.sdk.transport.rest.api.model.ActionBarCtaDataResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GetCachedCtaDataFlow(private val repository: ActionBarRepositoryImpl,
                                    private val glanceId: String) : suspend (FlowCollector<ActionBarCtaDataResponse>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ActionBarCtaDataResponse>) {
        val size = repository.baseAdUnitDataSource.getCachedCta(glanceId)
        collector.emit(size)
    }
}

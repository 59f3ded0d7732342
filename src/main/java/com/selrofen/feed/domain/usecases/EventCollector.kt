/*
 * Flow collector that passes each collected value to the owner's feed event emitter.
 */
package com.selrofen.feed.domain.usecases

import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector<T: Any>(private val owner: BundleDiscoveryTrackingUseCaseImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        owner.eventEmitter.emit(value)
    }
}

/*
 * Collects the upstream flow and forwards each value to the given channel; run suspends until
 * collection ends.
 */
package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

class ThrottleChannelProducer<T>(private val upstream: Flow<T>) {
    suspend fun run(scope: SendChannel<T>) {
        upstream.collect(ThrottleChannelCollector(scope))
    }
}

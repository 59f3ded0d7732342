/*
 * Forwards every emitted value into the wrapped send channel, suspending emit until the channel
 * accepts it.
 */
package com.dorririx.appComponent.util

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ThrottleChannelCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}

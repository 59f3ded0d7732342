/*
 * Turns each boolean focus value into the fragment's focus-gained or focus-lost callback.
 */
package com.selrofen.feed.presentation.fragments

import kotlinx.coroutines.flow.FlowCollector

class FocusStateCollector<T>(private val fragment: BaseFeedContainerFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if a non-Boolean value is emitted.
        if (value as Boolean) {
            fragment.onFocusGained()
        } else {
            fragment.onFocusLost()
        }
    }
}

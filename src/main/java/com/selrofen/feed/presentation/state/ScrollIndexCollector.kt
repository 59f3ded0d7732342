package com.selrofen.feed.presentation.state

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects first visible index emissions and triggers recomposition.
 */
internal class ScrollIndexCollector<T>(
    private val recompose: () -> Unit,
) : FlowCollector<T> {
    /**
     * The emitted value is ignored; every emission calls recompose.
     */
    override suspend fun emit(value: T) {
        recompose()
    }
}

/*
 * Turns feed actions into callback calls, running onStart for Refreshing and onCompleted for
 * Completed.
 */
package com.selrofen.feed.presentation.widgets

import com.selrofen.feed.presentation.state.FeedAction
import kotlinx.coroutines.flow.FlowCollector

internal class LoadStateCollector(
    private val onStart: suspend () -> Unit,
    private val onCompleted: suspend () -> Unit
) : FlowCollector<FeedAction> {

    /**
     * Each callback is awaited here, so the upstream flow suspends until it returns.
     */
    override suspend fun emit(value: FeedAction) {
        when(value) {
            FeedAction.Refreshing -> onStart()
            FeedAction.Completed -> onCompleted()
        }
    }


}

/*
 * Hands each collected install event to the listener in a new coroutine on the given scope, so
 * emit returns at once and a slow handleEvent never holds up the flow.
 */
package com.selrofen.feed.presentation.state

import android.content.Context
import com.selrofen.feed.presentation.events.OciEventListener
import glance.appinstall.feed.model.AppInstallEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OciEventCollector(
    private val scope: CoroutineScope,
    private val ociEventListener: OciEventListener,
    private val context: Context
): FlowCollector<AppInstallEvent> {
    override suspend fun emit(value: AppInstallEvent) {
        scope.launch {
            ociEventListener.handleEvent(context = context, event = value)
        }
    }
}

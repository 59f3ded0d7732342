/*
 * Bridges a data callback to a suspended coroutine: onData detaches the fragment's glanceListener
 * and resumes the continuation with Unit, ignoring the data.
 */
package glance.ui.sdk.bubbles.views

import glance.ui.sdk.bubbles.helpers.DataListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DataClearedCallback(private val fragment: GlanceViewStubContainerFragment, private val continuation: CancellableContinuation<Unit>) : DataListener {
    override fun onData(data: List<*>) {
        fragment.glanceListener = null
        // Skips resuming when the continuation is cancelled or already resumed, since resuming
        // again would throw.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

}

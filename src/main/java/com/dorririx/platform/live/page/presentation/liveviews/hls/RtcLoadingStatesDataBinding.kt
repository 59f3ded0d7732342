/*
 * Turns the stream events of a host's stream controller into loading and stream states for a
 * StreamStateListener delegate, and also passes direct listener calls straight through to that
 * delegate. observeStreaming collects the flow with EventForwarder, which reduces each event type
 * to a StreamEvent plus a user id and hands it to onHostStreamLoadingState. That method keeps only
 * events for hostId. It sends stream states at once and sends loading states after a delay. The
 * pending delayed job is shared state, and every accepted event cancels it, so only the newest
 * loading state can reach the delegate.
 */
package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_core_live.datalayer.agora.events.ConnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostLoadingState
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostStreamState
import com.dorririx.dorririx_core_live.datalayer.agora.events.ReconnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.ConnectionLostState
import com.dorririx.dorririx_hls_live.hls.dataSource.ConnectionStateEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.ErrorEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.HostStreamEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.StreamEventRelay
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RtcLoadingStatesDataBinding(
    private val delegate: StreamStateListener,
    private val host: StreamHost2,
    private val hostId: Int?
) : StreamStateListener {

    /**
     * pending job which delays handing a loading state over to the delegate
     */
    private var streamJob: Job? = null

    /**
     * observeStreaming
     * collects the stream events of the host's stream controller, if there is one,
     * and forwards the ones meant for this host to the delegate
     */
    suspend fun observeStreaming(isStreaming: Boolean) {
        // Returns without collecting when the host has no stream controller or the provider gives
        // no flow; otherwise the call suspends in collect until the flow completes or the calling
        // coroutine is cancelled.
        val streamController = host.streamController ?: return
        val streamFlowProvider = streamController.streamFlowProvider
        val streamFlow = streamFlowProvider.streamFlow() ?: return

        streamFlow.collect(EventForwarder(this, isStreaming))
    }

    override fun onLoadingState(state: HostLoadingState) {
        delegate.onLoadingState(state)
    }

    override fun onHostStreamState(hostStreamState: HostStreamState) {
        delegate.onHostStreamState(hostStreamState)
    }

    /**
     * this collects the events from the streamFlow and maps them to the
     * states which are required for the views
     */
    private class EventForwarder(
        private val binding: RtcLoadingStatesDataBinding,
        private val isStreaming: Boolean
    ) : FlowCollector<RtmEvent> {

        override suspend fun emit(value: RtmEvent) {
            // Every branch ends in the same call with a user id: for ErrorEvent it is the error
            // detail's code, for the other events it is their own code.
            when (value) {
                is ErrorEvent -> binding.onHostStreamLoadingState(ReconnectingEvent, value.detail.code)
                is HostStreamEvent -> binding.onHostStreamLoadingState(value.event, value.code)
                is ConnectionStateEvent -> {
                    // Connection changes are dropped while isStreaming is true; otherwise only a
                    // lost connection is mapped, to ConnectingEvent, and any other connection
                    // state is ignored.
                    this@EventForwarder.takeUnless { it.isStreaming }?.apply {
                        when (value.state) {
                            is ConnectionLostState -> binding.onHostStreamLoadingState(ConnectingEvent, value.state.code)
                            else -> return@apply
                        }
                    }
                }
                is StreamEventRelay -> binding.onHostStreamLoadingState(value.event, value.code)
            }
        }
    }

    /**
     * Listen for events ONLY if they belong to this host
     */
    private fun onHostStreamLoadingState(state: StreamEvent, userId: Int?) {
        // This is plain equality, so a null hostId matches an event whose code is null.
        if (hostId != userId) return

        // Any accepted event cancels the loading state still waiting out its delay, so a stream
        // state arriving during that delay stops the older loading state from being delivered.
        streamJob?.cancel()
        when(state) {
            is HostLoadingState -> {
                // Without a coroutine scope on the host, streamJob becomes null and this loading
                // state is never delivered.
                streamJob = host.coroutineScope?.launch {
                    delay(state.delayMillis())
                    delegate.onLoadingState(state)
                }
            }
            is HostStreamState -> delegate.onHostStreamState(state)
            else -> Unit
        }
    }
}

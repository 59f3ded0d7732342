/*
 * Connects a viewer to a live stream's interactions: it subscribes to real-time interaction
 * updates, passes stream-id changes and attributes to a listener, and routes outgoing reactions
 * and sticky comments to the interactions store. The stream is read when open runs to decide what
 * to subscribe to and collect, so setStream should come first. All background work runs in one
 * owned scope, which open recreates when it is missing or cancelled and close cancels after
 * shutting the messaging source and the real-time stream.
 */
package com.dorririx.libVibeViewerImp.remote

import com.selrofen.dorririx.bff_models.consumption.vibes.StreamStatus
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.ReactionInteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.StickyInteractionMessage
import com.dorririx.lib_vibe_common_api.abstraction.InteractionListener
import com.dorririx.lib_vibe_common_api.data.ReactionsRequest
import com.dorririx.lib_vibe_common_api.data.SendInteractionInitData
import com.dorririx.lib_vibe_common_api.interactions.InteractionsStore
import com.dorririx.lib_vibe_common_api.interactions.MessagingDataSource
import com.dorririx.lib_vibe_common_api.local.VibeRtmBackendDataSource
import com.dorririx.lib_vibe_viewer_api.data.StreamInfo
import com.dorririx.lib_vibe_viewer_api.interactions.VibeInteractionBackend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VibeInteractionBackendDSImpl(
    private val rtmDataSource: VibeRtmBackendDataSource,
    private val interactionsStore: InteractionsStore,
    private val messagingDataSource: MessagingDataSource,
    private val approvedOnly: Boolean,
    private val dispatcher: CoroutineDispatcher,
    private val extraParams: Map<String, String>?
) : VibeInteractionBackend {
    /**
     * Null until the first open; after close it stays cancelled until open replaces it.
     */
    private var scope: CoroutineScope? = null
    private var stream: StreamInfo? = null
    private var listener: InteractionListener? = null

    override suspend fun close() {
        messagingDataSource.close()

        // Receives null when no stream, or no stream id, was set.
        rtmDataSource.closeStream(stream?.streamId)

        scope?.cancel()
    }

    override suspend fun open() {
        // Create a fresh scope if there is none yet or the previous one was cancelled
        if (scope?.isActive != true) {
            // The SupervisorJob keeps one failing coroutine from cancelling its siblings or the
            // scope.
            scope = CoroutineScope(dispatcher + SupervisorJob())
        }

        messagingDataSource.open()

        scope?.launch {
            // Without a stream or stream id the subscription is skipped silently.
            val stream = this@VibeInteractionBackendDSImpl.stream ?: return@launch
            val streamId = stream.streamId ?: return@launch
            // Insertion order is kept, so approvedOnly true gives streamId then approvedOnly=true,
            // while false leaves that key out entirely.
            val requestParams = LinkedHashMap<String, String>()
            requestParams["streamId"] = streamId
            if (approvedOnly)
                requestParams["approvedOnly"] = "true"

            rtmDataSource.subscribe(
                streamId,
                ReactionsRequest(
                    "live/interactions/v1/stream",
                    true,
                    extraParams,
                    requestParams
                )
            )
        }

        // Collectors start only if a stream id is known at open time, and a later setStream does
        // not restart them.
        val streamId = stream?.streamId
        if (streamId != null) {
            scope?.launch {
                // The listener is read on each emission, so a later setListener takes effect
                // without reopening.
                rtmDataSource.streamIds().collectLatest {
                    listener?.onStreamIdChanged(it)
                }
            }
            scope?.launch {
                rtmDataSource.attributes(streamId).collectLatest {
                    it.forEach { attribute ->
                        listener?.onAttribute(attribute)
                    }
                }
            }
        }
    }

    override fun sendInteraction(message: InteractionMessage?) {
        message ?: return

        // Sends are dropped when there is no stream, when its status is done, or when open has not
        // yet created a scope.
        if (stream != null && stream?.status != StreamStatus.done) {
            scope?.launch {
                val streamId = stream?.streamId
                // With owner o1 and stream s1 the reaction path is
                // /live/interactions/v1/o1/s1/chat/reaction.
                val basePath = "/live/interactions/v1/${stream?.ownerId}/$streamId"
                // Message types other than these two are ignored.
                when (message) {
                    is ReactionInteractionMessage -> {
                        interactionsStore.sendReaction(
                            message,
                            SendInteractionInitData(
                                "$basePath/chat/reaction",
                                true,
                                extraParams
                            )
                        )
                    }
                    is StickyInteractionMessage -> {
                        interactionsStore.sendSticky(
                            message,
                            SendInteractionInitData(
                                "$basePath/chat/comment",
                                true,
                                extraParams
                            )
                        )
                    }
                }
            }
        }
    }

    override fun updateAttributes() {
        scope?.launch {
            // Each call adds another collector beside the one from open, and it runs until its
            // flow completes or the scope is cancelled.
            val streamId = stream?.streamId ?: return@launch
            rtmDataSource.attributes(streamId).collectLatest {
                it.forEach { attribute ->
                    listener?.onAttribute(attribute)
                }
            }
        }
    }

    override fun setStream(stream: StreamInfo?) {
        // Only stored here; it is read by the next open, send or attribute update.
        this.stream = stream
    }

    override fun setListener(listener: InteractionListener?) {
        this.listener = listener
    }
}

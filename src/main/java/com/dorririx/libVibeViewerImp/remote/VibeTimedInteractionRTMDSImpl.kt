/*
 * Wraps an RTM data source: channel attributes and results go straight to the registered listener,
 * and raw text messages are decoded into interaction messages. Messages of type "cw" are buffered
 * and released one at a time as the HLS frame timestamp flow reaches them, while other types go to
 * the messaging data source at once. open must run first, because it creates the coroutine scope
 * that both paths launch into and installs the mediator listener; close cancels that scope.
 */
package com.dorririx.libVibeViewerImp.remote

import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessageSerializer
import com.selrofen.dorririx.bff_models.interaction.messages.VibeInteractionMessage
import com.dorririx.lib_serialization.AppSerializer
import com.dorririx.lib_vibe_common_api.abstraction.HlsFrameTsFlowProvider
import com.dorririx.lib_vibe_common_api.abstraction.VibeListener
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSource
import com.dorririx.lib_vibe_common_api.interactions.MessagingDataSource
import com.dorririx.lib_vibe_common_api.interactions.models.attributes.ChannelAttribute
import com.dorririx.lib_vibe_viewer_api.data.InteractionEvent
import com.dorririx.lib_vibe_viewer_api.interactions.VibeInteractionDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class VibeTimedInteractionRTMDSImpl(private val vibeRtmDataSource: VibeRtmDataSource,
                                    private val appSerializer: AppSerializer,
                                    private val messagingDataSource: MessagingDataSource,
                                    private val hlsFrameTsFlow: HlsFrameTsFlowProvider,
                                    private val defaultDispatcher: CoroutineDispatcher):
    VibeInteractionDataSource {
    /**
     * Set by setListener; while null, channel attributes and results are dropped.
     */
    private var listener: VibeListener? = null
    /**
     * Created in open and cancelled in close; while it is null, scope?.launch starts nothing, so
     * messages that arrive then are never handed on.
     */
    private var scope: CoroutineScope? = null
    private var timedEventJob: Job? = null
    /**
     * Its items list holds the buffered "cw" messages and is only touched inside
     * synchronized(messageCache).
     */
    private val messageCache = ActivityItem()
    /**
     * Only tryLock is used, so a second caller that races to start the timed job skips it instead
     * of waiting.
     */
    private val mutex = Mutex()
    /**
     * Built once, on first use in open, so every open installs the same instance.
     */
    private val mediatorListener: VibeListener by lazy { object : VibeListener {
        override fun onChannelAttribute(channelAttribute: ChannelAttribute) {
            listener?.onChannelAttribute(channelAttribute)
        }

        override fun onMessage(message: String?) {
            if (message != null) {
                var interactionMessage: VibeInteractionMessage? = null
                try {
                 interactionMessage =  appSerializer.json.decodeFromString(InteractionMessageSerializer(), message)
                } catch (error: Exception) {
                    // A message that fails to decode is logged and dropped.
                    println("Exception in parsing message ${error.message} for $message")
                }
                if (interactionMessage != null) {
                    if (interactionMessage.type == "cw") {
                        synchronized(messageCache) {
                            messageCache.items.add(interactionMessage)
                            // When an add brings the list to 10, the oldest is removed, so at most
                            // 9 messages stay buffered: 9 held plus 1 added gives 10, then back to
                            // 9.
                            if (messageCache.items.size >= 10) {
                                messageCache.items.removeFirst()
                            }
                        }
                        // A new timed job starts only when none is running; it clears itself once
                        // the buffer empties.
                        if (timedEventJob == null) {
                            if (mutex.tryLock()) {
                                timedEventJob?.cancel()
                                // Hands each buffered message over once the frame timestamp reaches it
                                timedEventJob = scope?.launch {
                                    // collectLatest cancels the block still running for an older
                                    // timestamp, including its delay, when a newer timestamp
                                    // arrives.
                                    hlsFrameTsFlow.frameTimestampFlow().collectLatest {
                                        var eventToProcess: VibeInteractionMessage? = null
                                        // A timestamp of -1 matches nothing, so nothing is
                                        // released for it.
                                        if (it != -1L) {
                                            synchronized(messageCache) {
                                                val localCopy = messageCache.items.toList()
                                                for (eventIndex in localCopy.indices) {
                                                    val startingTimestamp = localCopy[eventIndex].timestampMs ?: continue
                                                    // The next timestamp is null for the last item; if
                                                    // the next item has no timestamp, the current index
                                                    // is skipped.
                                                    val nextEventTimestamp = if (eventIndex + 1 <= localCopy.size - 1) localCopy[eventIndex + 1].timestampMs ?: continue
                                                    else null
                                                    // With buffered times 1000, 2000 and 3000 and frame
                                                    // time 2500, index 1 matches, so the 2000 message is
                                                    // handled and the list keeps only 3000; the 1000
                                                    // message is discarded unhandled.
                                                    if((it >= startingTimestamp && nextEventTimestamp == null) || (it >= startingTimestamp && it < nextEventTimestamp!!)) {
                                                        eventToProcess = localCopy[eventIndex]
                                                        messageCache.items = localCopy.subList(eventIndex + 1, localCopy.size).toMutableList()
                                                        break
                                                    }
                                                }
                                            }
                                            eventToProcess?.let {
                                                messagingDataSource.handleMessage(it)
                                            }

                                            // An empty buffer ends the job and clears the
                                            // reference, so the next "cw" message starts a fresh
                                            // one.
                                            if (messageCache.items.size == 0) {
                                                timedEventJob?.cancel()
                                                timedEventJob = null
                                            }
                                        }
                                        // Waits 200 ms before finishing this timestamp.
                                        delay(200L)
                                    }
                                }
                                mutex.unlock()
                            }
                        }
                    } else {
                        // Types other than "cw" are handled as soon as they arrive, without
                        // waiting for a frame timestamp.
                        scope?.launch {
                            messagingDataSource.handleMessage(interactionMessage)
                        }
                    }
                }
            }
        }

        override fun onResult(result: Result<*>) {
            listener?.onResult(result)
        }
    } }



    override suspend fun close() {
        vibeRtmDataSource.close()
        scope?.cancel()
        // Clearing the reference lets a later open start a new timed job.
        timedEventJob = null
    }

    override suspend fun open() {
        // An existing scope is reused only while it is active, so after close a fresh scope is
        // built.
        if (scope == null || scope?.isActive == false) {
            scope = CoroutineScope(defaultDispatcher + SupervisorJob())
        }
        vibeRtmDataSource.open()
        vibeRtmDataSource.setListener(mediatorListener)
    }

    override fun sendMessage(message: VibeInteractionMessage) {
        vibeRtmDataSource.sendMessage(message)
    }

    override fun flush() {
        vibeRtmDataSource.flush()
    }

    /**
     * Events are forwarded only if the RTM data source also implements VibeInteractionDataSource;
     * otherwise they are dropped.
     */
    override fun sendEvent(event: InteractionEvent) {
        (vibeRtmDataSource as? VibeInteractionDataSource)?.sendEvent(event)
    }

    override fun setListener(listener: VibeListener) {
        this.listener = listener
    }
}

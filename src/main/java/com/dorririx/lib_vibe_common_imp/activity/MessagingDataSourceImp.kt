/*
 * Turns a real-time messaging data source into coroutine flows. connect creates a main-dispatcher
 * scope and registers a listener. The listener's callbacks decode raw strings and channel
 * attributes with the app serializer and push them into shared and state flows, which callers read
 * through the getters. Raw messages go to the widget-interactions flow unless their type is
 * excluded. Decoded non-ping messages pass through safeEmitMessage, which drops repeat keys. close
 * clears that key map, resets the points generator, cancels the scope and clears the replay
 * caches.
 */
package com.dorririx.lib_vibe_common_imp.activity

import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessageSerializer
import com.selrofen.dorririx.bff_models.interaction.messages.PingInteractionMessage
import com.dorririx.lib_serialization.AppSerializer
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.abstraction.VibeMessagingListener
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSourceFactory
import com.dorririx.lib_vibe_common_api.abstraction.PointsGenerator
import com.dorririx.lib_vibe_common_api.interactions.MessagingDataSource
import com.dorririx.lib_vibe_common_api.interactions.models.attributes.ChannelAttribute
import com.dorririx.lib_vibe_common_api.interactions.models.attributes.ChannelInteractionAttribute
import com.dorririx.lib_vibe_common_api.interactions.models.attributes.InteractionAttribute
import com.dorririx.lib_vibe_common_imp.BoundedMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.serialization.decodeFromString

public class MessagingDataSourceImp(
    private val vibeRTMDataSourcePlaceholderFactory: VibeRtmDataSourceFactory,
    appSerializer: AppSerializer,
    private val poissonPointsGenerator: PointsGenerator
) : MessagingDataSource {
    /**
     * Stays null until connect runs. While it is null, the listener's scope?.launch calls do
     * nothing, so those emissions are lost.
     */
    private var scope: CoroutineScope? = null

    private val vibeWidgetInteractions: MutableSharedFlow<String?> by lazy {
        // With DROP_OLDEST, tryEmit never fails; the oldest buffered string is discarded instead.
        // There is no replay, so strings emitted while nobody collects are lost.
        MutableSharedFlow(
            extraBufferCapacity = 100,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    private val vibeInteractionMessage: MutableSharedFlow<InteractionMessage?> by lazy {
        // The default overflow policy suspends emit once 100 values are waiting for a slow
        // collector, which is why emission happens inside launched coroutines.
        MutableSharedFlow(extraBufferCapacity = 100)
    }

    private val interactionLoadedFlow: MutableStateFlow<Result<Any>?> by lazy {
        // Null means no load result has been reported yet. tryEmit on a state flow always succeeds
        // and replaces the current value.
        MutableStateFlow(null)
    }

    private val vibeInteractionAttributes: MutableSharedFlow<InteractionAttribute?> by lazy {
        // There is no buffer, so emit suspends until every current subscriber has taken the value.
        MutableSharedFlow()
    }

    // Keys of messages already emitted, bounded in size
    private val emittedMessagesMap by lazy { BoundedMap<String, Boolean>() }

    // Comma-separated message types from the feature registry, falling back to the gate's default
    private val excludedMessageTypes: List<String> = AndroidPlatform().featureRegistry.let { registry ->
        (registry.excludedMessageTypesGate.value
            ?: registry.excludedMessageTypesGate.defaultValue.toString()).split(",")
    }

    private val vibeMessagingListener by lazy {
        object : VibeMessagingListener {
            override fun onNewChannelAttribute(channelAttribute: ChannelAttribute) {
                val att = channelAttribute.value
                // Attributes with a null value are ignored. A failed decode or a name without the
                // prefix still emits null.
                if (att != null) {
                    // Only attributes whose name starts with "hinf_" are parsed
                    val vibeInteractionAttribute = try {
                        if (channelAttribute.name.startsWith("hinf_")) {
                            appSerializer.json.decodeFromString<ChannelInteractionAttribute>(att)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        println("Exception in parsing message ${e.message} for $att")
                        null
                    }
                    scope?.launch {
                        vibeInteractionAttributes.emit(vibeInteractionAttribute)
                    }
                }
            }

            override fun onNewMessage(message: String?) {
                val vibeInteractionMessage: InteractionMessage? = message?.let {
                    try {
                        appSerializer.json.decodeFromString(InteractionMessageSerializer(), it)
                    } catch (e: Exception) {
                        println("Exception in parsing message ${e.message} for $it")
                        null
                    }
                }
                // A message that is null or fails to decode has a null type. The split list holds
                // only strings, so that raw message is still forwarded. For example, a gate value
                // "a,b" excludes only types "a" and "b".
                if (excludedMessageTypes.contains(vibeInteractionMessage?.getMessageType()).not()) {
                    vibeWidgetInteractions.tryEmit(message)
                }
                // Ping messages are not forwarded to the messages flow
                if (vibeInteractionMessage !is PingInteractionMessage) {
                    // A null decode result is not a ping, so it reaches safeEmitMessage, which
                    // returns false for it because its key is null.
                    scope?.launch {
                        safeEmitMessage(vibeInteractionMessage)
                    }
                }
            }

            override fun onInteractionLoaded(result: Result<Any>) {
                interactionLoadedFlow.tryEmit(result)
            }
        }
    }


    override suspend fun connect() {
        val currentScope = scope
        // The scope is rebuilt only when it is missing or has been cancelled by close, so calling
        // connect again reuses a live scope. The listener is registered on every call.
        if (currentScope == null || currentScope.isActive.not()) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }
        vibeRTMDataSourcePlaceholderFactory.getDataSource()?.registerListener(
            vibeMessagingListener
        )
    }

    override fun sendMessage(
        interactionMessage: InteractionMessage
    ) {
        vibeRTMDataSourcePlaceholderFactory.getDataSource()?.sendMessage(interactionMessage)
    }

    override suspend fun close() {
        // Clear emitted messages and reset the points generator
        emittedMessagesMap.map.clear()
        poissonPointsGenerator.reset()

        // Cancel the scope and reset replay caches
        scope?.cancel()
        vibeWidgetInteractions.resetReplayCache()
        vibeInteractionMessage.resetReplayCache()
    }

    override fun stop() {
        vibeRTMDataSourcePlaceholderFactory.getDataSource()?.stop()
    }

    override fun getLoadedFlow(): MutableStateFlow<Result<Any>?> {
        return interactionLoadedFlow
    }

    override fun getAttributesFlow(): MutableSharedFlow<InteractionAttribute?> {
        return vibeInteractionAttributes
    }

    override suspend fun safeEmitMessage(message: InteractionMessage?): Boolean {
        val key = message?.getKey()
        // Returns false without emitting when the message or its key is null, or when the key was
        // already emitted.
        if (key == null || emittedMessagesMap.map.containsKey(key)) return false

        synchronized(emittedMessagesMap) {
            val max = emittedMessagesMap.maxSize
            // At capacity, the first entry the map's iterator yields is removed before the new key
            // goes in. For example, with maxSize 3 and keys a, b, c, adding d removes one entry,
            // so the size stays at 3.
            if (emittedMessagesMap.map.size >= max) {
                val iter = emittedMessagesMap.map.entries.iterator()
                iter.next()
                iter.remove()
            }
            emittedMessagesMap.map[key] = true
        }

        // Emission happens outside the lock and may suspend when the buffer is full. The key is
        // already recorded, so the same message is not emitted twice.
        vibeInteractionMessage.emit(message)
        return true
    }

    override fun getMessagesFlow(): MutableSharedFlow<InteractionMessage?> {
        return vibeInteractionMessage
    }


    override fun getWidgetInteractionsFlow(): MutableSharedFlow<String?> {
        return vibeWidgetInteractions
    }
}

/*
 * Keeps bounded queues of action widget events, feed glances and impressions for online feed
 * interaction analytics, held in the shared buffer. Each add method launches a coroutine on a
 * lazily created Default-dispatcher scope. It returns early if the stored online feed interaction
 * flag is off, then drops the oldest entries before offering new ones. Evicting an impression also
 * removes that glance's action widget events, which links two of the queues.
 */
package com.selrofen.feed.domain.analytics.onlineFeed.interactionDataProvider

import com.selrofen.feed.data.source.model.FeedGlance
import glance.internal.sdk.commons.util.StoreAdapter
import glance.sdk.analytics.eventbus.events.impression.GlanceImpressionEvent
import glance.sdk.analytics.eventbus.events.widget.ActionWidgetEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnlineFeedInteractionDataRetrieverImpl(
    private val buffer: InteractionDataBuffer,
    private val storeAdapter: StoreAdapter,
) : OnlineFeedInteractionDataRetriever {
    private val scope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    override fun addActionWidgetEvent(event: ActionWidgetEvent) {
        scope.launch {
            // The checks run inside the coroutine because the enabled flag is read through a
            // suspending store call.
            if (isOnlineFeedInteractionEnabled() == false) return@launch
            if (event.glanceId.isBlank()) return@launch
            val widgetId = event.widgetId
            // A null widget id is accepted; only a present but blank one is dropped.
            if (widgetId != null && widgetId.isBlank()) return@launch
            if (buffer.actionWidgetEvents.size >= LIMIT) {
                buffer.actionWidgetEvents.poll()
            }
            buffer.actionWidgetEvents.offer(event)
        }
    }

    override fun addFeedGlance(feed: List<FeedGlance>) {
        // An empty feed returns before any coroutine is launched.
        if (feed.isEmpty()) {
            return
        }
        scope.launch {
            if (isOnlineFeedInteractionEnabled() == false) return@launch
            // With 90 buffered and 20 new, the total is 110, so the 10 oldest glances are polled
            // before the 20 are offered.
            val totalSize = feed.size + buffer.feedGlances.size
            if (totalSize > LIMIT) {
                val numberToRemove = totalSize - LIMIT
                repeat(numberToRemove) {
                    buffer.feedGlances.poll()
                }
            }
            for (glance in feed) {
                buffer.feedGlances.offer(glance)
            }
        }
    }

    override fun addGlanceImpressionEvent(event: GlanceImpressionEvent) {
        if (event.glanceId.isBlank()) {
            return
        }
        scope.launch {
            if (isOnlineFeedInteractionEnabled() == false) return@launch
            if (buffer.impressions.size >= LIMIT) {
                // The poll can return null, so the glance id is read with a safe call.
                val pollItem = buffer.impressions.poll()
                val glanceId = pollItem?.glanceId
                // Drop action widget events that belong to the evicted impression
                if (glanceId != null) {
                    buffer.actionWidgetEvents.removeAll { it.glanceId == glanceId }
                }
            }
            buffer.impressions.offer(event)
        }
    }

    /**
     * The flag is read from the store on every add call rather than cached.
     */
    override suspend fun isOnlineFeedInteractionEnabled(): Boolean {
        return storeAdapter.read {
            onlineFeedInteraction.isEnabled
        }
    }

    private companion object {
        /**
         * The one cap shared by all three queues.
         */
        const val LIMIT = 100
    }
}

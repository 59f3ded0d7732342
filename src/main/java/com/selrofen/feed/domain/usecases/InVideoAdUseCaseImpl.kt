/*
 * Turns in-video ad events into an InVideoAdState that observers read from a lazily created
 * MutableStateFlow, which starts as null. setAdQueue and setAdState must be called before events
 * arrive. Without a queue, every opportunity yields Empty and Display does nothing. An opportunity
 * looks at the queue's head, converts it to widget data using a remote config string and a
 * modifier chain, records an opp_win or opp_lose analytics event, and then publishes Loaded or
 * Empty. Skip and Reset set Empty and Idle directly.
 */
package com.selrofen.feed.domain.usecases

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.StoreAdapter
import glance.mobile.ads.core.data.AdQueue
import glance.mobile.ads.core.models.AdEvent2
import glance.mobile.ads.core.models.AdRenderMode
import glance.mobile.ads.model.AdPlacement
import glance.sdk.feature_registry.FeatureRegistry
import com.selrofen.feed.data.source.model.AdItem
import com.selrofen.feed.domain.analytics.collector.AdAnalyticsCollector
import com.selrofen.feed.domain.models.ads.InVideoAdEvent
import com.selrofen.feed.domain.models.ads.InVideoAdState
import com.selrofen.feed.domain.models.modifier.FeedModifier
import com.selrofen.feed.domain.models.modifier.WeightModifier
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.toAdWidgetData
import com.selrofen.feed.domain.tracker.FeedEventTracker
import com.selrofen.home.domain.resolver.HomeResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class InVideoAdUseCaseImpl(
    private val storeAdapter: StoreAdapter,
    private val homeResolver: HomeResolver,
    private val dependency: InVideoAdDependency,
    private val tracker: FeedEventTracker,
    private val analyticsCollector: AdAnalyticsCollector,
) : InVideoAdUseCase {

    /**
     * Created on first use by getStateFlow or any state-changing event; collectors and this class
     * share the same instance.
     */
    private val stateFlow = lazy { MutableStateFlow<InVideoAdState?>(null) }
    private var adQueue: AdQueue? = null
    /**
     * Defaults to ShownState until setAdState is called; its stateName is attached to every
     * tracked in-video event.
     */
    private var adState: AdEvent2 = AdEvent2.ShownState
    /**
     * Resolved once, on the first conversion, and reused for every later ad.
     */
    private val widgetModifier: Lazy<FeedModifier> = lazy { homeResolver.resolveModifier() }

    override fun getStateFlow(): MutableStateFlow<InVideoAdState?> = stateFlow.value

    override fun setAdQueue(adQueue: AdQueue?) {
        this.adQueue = adQueue
    }

    override fun setAdState(state: AdEvent2) {
        this.adState = state
    }

    override suspend fun onEvent(event: InVideoAdEvent) {
        Logger.debug("InVideo onEvent: $event")
        when (event) {
            InVideoAdEvent.Skip -> {
                stateFlow.value.update { InVideoAdState.Empty }
            }

            InVideoAdEvent.Reset -> {
                stateFlow.value.update { InVideoAdState.Idle }
            }

            is InVideoAdEvent.AdOpportunity -> {
                processAdOpportunityEvent(event)
            }

            InVideoAdEvent.Display -> {
                // Only forwards to the queue and leaves the published state unchanged; with a null
                // queue it is a no-op.
                adQueue?.onDisplay()
            }
        }
    }

    /**
     * Every event is tagged with the HL_IN_VIDEO placement; the ad id, slot sequence and reason
     * stay null unless the caller passes them.
     */
    private fun trackInVideoEvent(
        impressionTimePosition: Int,
        placementId: Int?,
        countEvent: String,
        actualAdId: String? = null,
        actualSlotSequenceId: String? = null,
        reason: String? = null,
    ) {
        tracker.track(
            analyticsCollector.collect(
                AdPlacement.HL_IN_VIDEO,
                actualSlotSequenceId,
                impressionTimePosition,
                adState.stateName,
                reason,
                placementId,
                countEvent,
                actualAdId,
            )
        )
    }

    private suspend fun processAdOpportunityEvent(event: InVideoAdEvent.AdOpportunity) {
        // The head is only peeked, not taken from the queue. The position is shifted by one, so
        // event.position 4 becomes 5 here and in the tracked impression position.
        val adWidgetData = adQueue?.peek()?.let { model ->
            AdItem(
                event.position + 1,
                model,
                false,
                null,
            ).convertToWidgetData()
        }
        val result = if (adWidgetData != null) {
            val adModel = adWidgetData.content.adModel
            trackInVideoEvent(
                impressionTimePosition = event.position + 1,
                placementId = event.placementId,
                actualAdId = adModel.adInfo().id,
                actualSlotSequenceId = adModel.slotSequenceId(),
                countEvent = "opp_win",
            )
            InVideoAdState.Loaded(adWidgetData)
        } else {
            trackInVideoEvent(
                impressionTimePosition = event.position + 1,
                placementId = event.placementId,
                countEvent = "opp_lose",
                reason = "no_ad",
            )
            InVideoAdState.Empty
        }
        // Runs after tracking, so the analytics event is sent before observers see Loaded or
        // Empty; the new value replaces whatever state was there.
        stateFlow.value.update { result }
    }

    /**
     * The config string is read inside the dispatcher manager's withDispatcher. The cast throws if
     * the store is not a FeatureRegistry. A fixed WeightModifier of 0.75 is chained after the
     * resolved modifier.
     */
    private suspend fun AdItem.convertToWidgetData(): AdWidgetData =
        toAdWidgetData(
            storeAdapter.dispatcherManager.withDispatcher {
                (storeAdapter.store as FeatureRegistry).inVideoAdConfig.getString()
            },
            widgetModifier.value.then(WeightModifier(0.75f)),
            AdRenderMode.View,
        )

    /**
     * Uses the same FeatureRegistry cast and dispatcher as the config read, so it can throw in the
     * same way.
     */
    override suspend fun isInVideoPrefetchDelayEnabled(): Boolean =
        storeAdapter.dispatcherManager.withDispatcher {
            (storeAdapter.store as FeatureRegistry).inVideoPrefetchDelay.isEnabled()
        }
}

/*
 * Routes any object given to the home event sink to the emitter that handles its runtime type. The
 * constructor takes one emitter per event family, plus a beacon sink and a dispatcher. Beacon
 * events are handed off in a coroutine launched on that dispatcher. Every other type is forwarded
 * on the calling thread. Null and unrecognised objects match no branch and are dropped without
 * effect.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.analytics.data.AnalyticEventData
import com.selrofen.feed.domain.analytics.data.FeedAnalyticsEvent
import com.selrofen.feed.domain.analytics.data.MediationEvent
import com.selrofen.feed.domain.analytics.emitter.AnalyticsDataEmitter
import com.selrofen.feed.domain.analytics.emitter.CustomGlanceEventEmitter
import com.selrofen.feed.domain.analytics.emitter.FeedAnalyticsEmitter
import com.selrofen.feed.domain.analytics.emitter.GlanceImpressionEventEmitter
import com.selrofen.feed.domain.analytics.emitter.MediationEventEmitter
import com.selrofen.feed.domain.analytics.emitter.VideoPerformanceEmitter
import com.selrofen.home.domain.HomeEventSink
import glance.appinstall.feed.analytics.AppInstallActionEvent
import glance.appinstall.feed.analytics.AppInstallEvent
import glance.appinstall.feed.analytics.AppInstallEventEmitter
import glance.internal.content.sdk.beacons.BeaconEvent
import glance.internal.content.sdk.beacons.BeaconSink
import glance.sdk.analytics.eventbus.events.CustomGlanceEventV2
import glance.sdk.analytics.eventbus.events.impression.GlanceImpressionEvent
import glance.sdk.analytics.eventbus.events.video.VideoPerformanceEvent
import glance.viewability.sdk.analytics.ViewabilityEvent
import glance.viewability.sdk.analytics.ViewabilityEventEmitter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app install emitter is shared by two branches, receiving both AppInstallEvent and
 * AppInstallActionEvent.
 */
internal class FeedEventEmitterImpl(
    private val impressionEmitter: GlanceImpressionEventEmitter,
    private val analyticsDataEmitter: AnalyticsDataEmitter,
    private val dispatcher: CoroutineDispatcher,
    private val beaconSink: BeaconSink,
    private val mediationEmitter: MediationEventEmitter,
    private val appInstallEmitter: AppInstallEventEmitter,
    private val videoPerformanceEmitter: VideoPerformanceEmitter,
    private val customEventEmitter: CustomGlanceEventEmitter,
    private val viewabilityEmitter: ViewabilityEventEmitter,
    private val feedAnalyticsEmitter: FeedAnalyticsEmitter,
) : HomeEventSink {

    /**
     * Branches are tested top to bottom, so an object matching several types reaches only the
     * first matching emitter; for example, one that is both a GlanceImpressionEvent and an
     * AnalyticEventData goes only to the impression emitter.
     */
    override fun emit(event: Any?) {
        // For a beacon event, emit returns as soon as the coroutine is launched, before
        // beaconSink.emit runs, and the sink receives the event's eventType alongside the event
        // itself.
        when (event) {
            is GlanceImpressionEvent -> impressionEmitter.emit(event)
            is AnalyticEventData -> analyticsDataEmitter.emit(event)
            is VideoPerformanceEvent -> videoPerformanceEmitter.emit(event)
            is CustomGlanceEventV2 -> customEventEmitter.emit(event)
            is ViewabilityEvent -> viewabilityEmitter.emit(event)
            is MediationEvent -> mediationEmitter.emit(event)
            is BeaconEvent -> GlobalScope.launch(dispatcher) { beaconSink.emit(event.eventType, event) }
            is AppInstallEvent -> appInstallEmitter.emit(event)
            is AppInstallActionEvent -> appInstallEmitter.emit(event)
            is FeedAnalyticsEvent -> feedAnalyticsEmitter.emit(event)
        }
    }
}

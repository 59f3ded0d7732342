/*
 * Sends SDK activity events and mobile ads events to their trackers on the injected dispatcher.
 * emit launches in GlobalScope, so its work is not tied to any caller's lifecycle.
 * handleMobileAdsEvent suspends its caller until the ads tracker call returns.
 */
package com.selrofen.home.domain

import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.mobile.ads.analytics.AdsAnalyticsTracker
import glance.mobile.ads.analytics.AnalyticsEvent
import glance.render.sdk.config.RenderConfigStore
import glance.sdk.analytics.eventbus.events.session.SdkActivityEvent
import glance.sdk.analytics.eventbus.events.session.modeFromString
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SdkActivityEventEmitterImpl(
    private val subsessionEvents: SubSessionEventLogger,
    private val emitScope: CoroutineDispatcher,
    private val renderConfig: RenderConfigStore,
    private val adsAnalytics: AdsAnalyticsTracker
) : SdkActivityEventHandler {

    /**
     * Logs the event with its converted extras and parsed mode, then increments the stored count
     * inside one write block, adding one per emitted event.
     */
    override fun emit(event: SdkActivityEvent) = GlobalScope.launch(emitScope) {
        subsessionEvents.logEvent(event.eventName, EventExtrasConverter.convert(event, false), modeFromString(event.activitySessionMode))
        renderConfig.write { store ->
            store.setSdkActivityCount(store.getSdkActivityCount() + 1)
        }
    }

    override suspend fun handleMobileAdsEvent(data: AnalyticsEvent) {
        withContext(emitScope) {
            adsAnalytics.trackEvent(data)
        }
    }

}

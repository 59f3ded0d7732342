/*
 * Turns MediationData into a mobile ad event on the analytics event bus. Most fields are copied
 * from the data, and widget, mediator and the secondary source are fixed. The publish runs on the
 * injected dispatcher, so the caller does not wait for it.
 */
package com.selrofen.feed.domain.analytics.emitter

import com.selrofen.feed.domain.analytics.data.MediationData
import glance.mobile.ads.model.AdSource
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.mobileAdEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediationEventEmitterImpl(
    private val eventBus: AnalyticsEventBus,
    private val scope: CoroutineDispatcher
) : MediationEventEmitter {
    override fun notifyMobileAdMediationState(mediationData: MediationData) {
        GlobalScope.launch(scope) {
            eventBus.mobileAdEvent(
                widget = "ad",
                type = mediationData.type,
                adPosId = mediationData.adPosId,
                mediator = "Native",
                subMediator = mediationData.subMediator,
                primaryAdId = mediationData.primaryAdId,
                adPrimarySource = mediationData.adSource.name,
                adSecondarySource = AdSource.GMA.id,
                adRequestId = mediationData.adRequestId,
                adLoadResponseId = mediationData.adLoadResponseId
            )
        }
    }
}

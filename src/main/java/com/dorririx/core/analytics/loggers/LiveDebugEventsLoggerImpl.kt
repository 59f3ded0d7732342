/*
 * Implements LiveDebugEventsLogger by forwarding invite and buffering notifications to
 * CustomInjectionsHelper.sendEvent(). Invite callbacks always send. Buffering events depend on a
 * flag in the live debug feature registry, which is read on every call, so a change to the flag
 * applies to the next event.
 */
package com.dorririx.core.analytics.loggers

import com.dorririx.core.customInjections.CustomInjectionsHelper
import com.dorririx.core.di.CoreComponentHolder.Companion.coreComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder.Companion.featureRegistryComponent
import com.dorririx.core.multicast.invite.StreamInvite

class LiveDebugEventsLoggerImpl : LiveDebugEventsLogger {

    val analyticsManager by lazy { coreComponent().analyticsManager}


    override fun logInviteSent(invite: StreamInvite) {
        CustomInjectionsHelper.sendEvent()
    }

    override fun logInviteReceived(invite: StreamInvite) {
        CustomInjectionsHelper.sendEvent()
    }

    override fun logBufferingEvent(
        sessionId: String,
        bufferingStartTime: String?,
        bufferingDuration: String?,
        bufferingEndTime: String?,
        bandwidth: String,
        streamQuality: String?
    ) {
        //if buffering event log enabled in FR
        val liveDebugFeatureRegistry = featureRegistryComponent().liveDebugFeatureRegistry
        // When the flag is off, nothing is built or sent.
        if(liveDebugFeatureRegistry.bufferingEventLogEnabled.isEnabled()) {

            // The optional timings and stream quality may be null and are stored as null values,
            // while the session id and bandwidth are always present.
            val params = hashMapOf<String,String?>().apply {
                set("session_id", sessionId)
                set("buffering_start_time", bufferingStartTime)
                set("buffering_end_time", bufferingEndTime)
                set("buffering_duration", bufferingDuration)
                set("stream_quality", streamQuality)
                set("bandwidth", bandwidth)
            }

            CustomInjectionsHelper.sendEvent()
        }
    }

}

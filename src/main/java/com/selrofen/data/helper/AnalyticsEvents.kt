/*
 * Sends bundle, opt-out flow, photo rotation and reactivation nudge events to Glance SDK
 * analytics, each only after GlanceSdkRegistry reports it is initialized; before that, every call
 * does nothing. The typed events go through the nullable analyticsEventBus, so they are dropped
 * silently when it is null, though their log line is still written. Two random ids are drawn when
 * the object first loads and attached to events as correlation values.
 */
package com.selrofen.data.helper

import android.content.Context
import android.os.Bundle
import com.selrofen.data.DataUtils
import com.selrofen.utils.DeviceUtils
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.engagement.OptOutFlowEventExtras
import kotlin.random.Random

/**
 * Analytics event dispatching, guarded by the Glance SDK initialization check.
 */
object AnalyticsEvents {

    /**
     * Sent with both opt-out flow and reactivation nudge events, tying them to one session value.
     */
    var optOutSessionId: Long = Random.nextLong()
    /**
     * Sent only with photo rotation events.
     */
    var photoRotationId: Long = Random.nextLong()

    fun sendBundleEvent(eventName: Long, bundle: Bundle?, extra: String?) {
        // This does nothing until the SDK is initialized; the event goes out under its name (extra)
        // through the SDK's content analytics.
        if (GlanceSdkRegistry.isInitialized()) {
            (GlanceSdkRegistry.getContentSession() as AnalyticsEventSink).trackBundle(bundle ?: Bundle(), extra)
        }
    }

    /**
     * Collects the device hash, the numeric device id as a string, the stored region and the SDK
     * version, and parses extrasJson into OptOutFlowEventExtras before posting.
     */
    fun trackOptOutFlow(context: Context, action: String?, source: String?, extrasJson: String? = null, ) {
        if (GlanceSdkRegistry.isInitialized()) {
            val deviceId = DeviceUtils.getDeviceHash(context)
            val deviceLongId = DataUtils.getDeviceId(context).toString()
            val region = DataUtils.getStoredRegion()
            val sdkVersion = DeviceUtil.getSdkVersion()

            Logger.log("optOutFlowEvent, action: (%s)", action)
            GlanceSdkRegistry.analyticsEventBus?.optOutFlowEvent(
                action,
                deviceId,
                deviceLongId,
                region,
                sdkVersion,
                optOutSessionId,
                source,
                JsonSerializer.fromJson(OptOutFlowEventExtras::class.java, extrasJson)
            )
        }
    }

    fun trackPhotoRotation(context: Context, eventName: String?) {
        if (GlanceSdkRegistry.isInitialized()) {
            Logger.log("photoRotationEvent, action: (%s)", eventName)
            val sdkAnalytics = GlanceSdkRegistry.analyticsEventBus

            sdkAnalytics?.photoRotationEvent(eventName, photoRotationId)
        }
    }

    fun trackReactivationNudge(context: Context, eventName: String?, source: String) {
        if (GlanceSdkRegistry.isInitialized()) {
            Logger.log("reactivationNudgeEvent, action: (%s)", eventName)
            val sdkAnalytics = GlanceSdkRegistry.analyticsEventBus

            // Reuses optOutSessionId rather than a separate nudge id.
            sdkAnalytics?.reactivationNudgeEvent(eventName, source, optOutSessionId)
        }
    }

}

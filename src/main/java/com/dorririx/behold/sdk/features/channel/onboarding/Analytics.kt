package com.dorririx.behold.sdk.features.channel.onboarding

import android.content.Context
import android.os.Bundle
import com.dorririx.behold.sdk.libraries.analytics.BeholdAnalytics
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds

/** The onboarding screens' events (a page view, a failure), with the page they happened on, through the SDK's tracker. */
object Analytics {
    fun logEvent(context: Context?, event: String, page: String) {
        val appContext = context?.applicationContext ?: return
        BeholdAnalytics.logEvent(event, Bundle().apply { putString("page", page) }, appContext, EventQueueIds.q_0)
    }
}

/*
 * Sends selfie animation impression events through the core analytics manager. Context is held in
 * companion fields shared by all instances, which callers fill before logging. Each log call
 * copies them into a new map, adds the current login state from AppSession and wraps the map in an
 * AnalyticsEvent with a fixed label.
 */
package com.dorririx.core.analytics.loggers

import android.util.ArrayMap
import com.dorririx.analytics_api.data.events.AnalyticsEvent
import com.dorririx.core.di.CoreComponentHolder.Companion.coreComponent
import com.dorririx.core.util.AppSession

class SelfieLogger {
    private val analyticsManager by lazy { coreComponent().analyticsManager }

    companion object {
        var channelId: String? = null
        var streamId: String? = null
        var userId: String? = null
        var liveCardId: String? = null
        var selfieId: String? = null
        var selfieSource: String? = null
        var selfieFrameUrl: String? = null
        var celebName: String? = null
        var autographUrl: String? = null
        var userCount: Long? = null
    }




    fun logAnimationStarted() {
        val params = buildSelfieParams()
        // Must run after buildSelfieParams, because it writes into the map that call returns.
        addLoginState(params)

        val event = AnalyticsEvent(
            eventType = "impression",
            dorririxEventType = "live",
            properties = params,
            eventLabel = "SELFIE_ANIMATION_STARTED"
        )

        analyticsManager.trackEvent(event)
    }

    fun logAnimationClosed() {
        val params = buildSelfieParams()
        addLoginState(params)

        val event = AnalyticsEvent(
            eventType = "impression",
            dorririxEventType = "live",
            properties = params,
            eventLabel = "SELFIE_ANIMATION_CLOSED"
        )

        analyticsManager.trackEvent(event)
    }

    /**
     * Changes the given map in place and checks the session on each call, so the state is current
     * when the event is sent.
     */
    private fun addLoginState(params: ArrayMap<String, String>) {
        val loggedIn = AppSession.getInstance().checkLoginState()
        params.put("login_state", if (loggedIn) "login" else "logout")
    }

    /**
     * Every value is a String: toString() renders a null field as "null", and a userCount of 42
     * becomes "42".
     */
    private fun buildSelfieParams(): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            put("channel_id", channelId.toString())
            put("stream_id", streamId.toString())
            put("user_id", userId.toString())
            put("live_card_id", liveCardId.toString())
            put("selfie_id", selfieId.toString())
            put("selfie_source", selfieSource.toString())
            put("selfie_frame_url", selfieFrameUrl.toString())
            // This is always the literal text, with no field behind it.
            put("selfie_story_url", "null")
            put("celeb_name", celebName.toString())
            put("autograph_url", autographUrl.toString())
            put("user_count", userCount.toString())
        }
    }
}

package com.dorririx.common.live.loggers

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.common.user.UserSession
import com.dorririx.platform.di.PlatformComponentHolder

/** The billboard sheet's events, with the stream they are about, through the live analytics manager. */
class BillboardLogger {
    fun analytics(): AnalyticsManager = PlatformComponentHolder.getComponent().analyticsManager()

    companion object {
        /** The stream the billboard is on, set by the page that opens it. */
        var channelId: String? = null
        var streamId: String? = null

        fun defaultAttributes(): Map<String, String?> =
            mapOf("channel_id" to channelId, "stream_id" to streamId, "user_id" to UserSession.getInstance().userId)
    }
}
